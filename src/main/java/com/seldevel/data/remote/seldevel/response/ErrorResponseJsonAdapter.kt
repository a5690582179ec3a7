/*
 * Reads and writes ErrorResponse as a JSON object with the keys error, status_code and message.
 * fromJson reads each key through its own adapter and hands the nested message object to the
 * ErrorMessageResponse adapter from the same Moshi instance. It then requires all three values,
 * and toJson writes them back in a fixed key order.
 */
package com.seldevel.data.remote.seldevel.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
    /**
     * Lists the JSON key status_code, not the property name statusCode, because selectName matches
     * the raw keys from the input.
     */
    private val options = JsonReader.Options.of("error", "status_code", "message")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "error")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")
    /**
     * Resolved through Moshi, so the nested message is parsed by whatever adapter that Moshi
     * instance returns for ErrorMessageResponse.
     */
    private val errorMessageResponseAdapter: JsonAdapter<ErrorMessageResponse> = moshi.adapter(ErrorMessageResponse::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ErrorResponse {
        reader.beginObject()
        var error: Boolean? = null
        var statusCode: Int? = null
        var message: ErrorMessageResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
                // An explicit null for status_code throws at once instead of counting as missing.
                1 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                2 -> message = errorMessageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Each missing key is reported in argument order, error first, then status_code, then
        // message.
        return ErrorResponse(
            error ?: throw Util.missingProperty("error", "error", reader),
            statusCode ?: throw Util.missingProperty("statusCode", "status_code", reader),
            message ?: throw Util.missingProperty("message", "message", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("error"); booleanAdapter.toJson(writer, value.error)
        // Writes the key as status_code so that the output matches the options list that fromJson
        // reads.
        writer.name("status_code"); intAdapter.toJson(writer, value.statusCode)
        writer.name("message"); errorMessageResponseAdapter.toJson(writer, value.message)
        writer.endObject()
    }
    override fun toString() = "GeneratedJsonAdapter(ErrorResponse)"
}
