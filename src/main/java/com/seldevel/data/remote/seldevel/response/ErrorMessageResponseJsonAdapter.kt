/*
 * Reads and writes ErrorMessageResponse as a JSON object with three string keys. fromJson collects
 * description, title and type in any order and skips unknown keys. It checks that all three are
 * present only after the object is closed, and toJson writes them back in a fixed order.
 */
package com.seldevel.data.remote.seldevel.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorMessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorMessageResponse>() {
    private val options = JsonReader.Options.of("description", "title", "type")
    /**
     * This one adapter serves all three string properties, though it is requested under the name
     * description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): ErrorMessageResponse {
        reader.beginObject()
        var description: String? = null
        var title: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            // Indices follow the options list (0 description, 1 title, 2 type); an explicit null
            // throws at once, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are missing the error names
        // description before title and type.
        return ErrorMessageResponse(
            description ?: throw Util.missingProperty("description", "description", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorMessageResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("description"); stringAdapter.toJson(writer, value.description)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
    override fun toString() = "GeneratedJsonAdapter(ErrorMessageResponse)"
}
