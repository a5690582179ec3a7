/*
 * Reads and writes ActivityResponse as a JSON object with one boolean key, ok. fromJson skips any
 * other key and builds the object only after endObject, and toJson writes the one key back.
 */
package com.seldevel.data.remote.seldevel.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityResponse>() {
    private val options = JsonReader.Options.of("ok")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "ok")

    override fun fromJson(reader: JsonReader): ActivityResponse {
        reader.beginObject()
        var ok: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for ok throws here, but a missing ok key is caught only after the
                // loop.
                0 -> ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActivityResponse(ok ?: throw Util.missingProperty("ok", "ok", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value: ActivityResponse?,
    ) {
        // A null value is rejected before beginObject, so nothing partial is written.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value.ok)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ActivityResponse)"
}
