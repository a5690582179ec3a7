/*
 * Turns the Services JSON object into its Kotlin form and back with Moshi's streaming API, and
 * reads customerApi through the String adapter from the Moshi instance. fromJson keeps customerApi
 * and skips unknown names with their values. It builds Services only once the closing brace is
 * read, and toJson writes that single field.
 */
package com.seldevel.data.remote.sdksettings.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SdkSettingsResponse_ServicesJsonAdapter(moshi: Moshi) :
    JsonAdapter<SdkSettingsResponse.Services>() {

    private val options = JsonReader.Options.of(
        "customerApi"
    )
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        setOf(),
        "customerApi"
    )

    override fun fromJson(reader: JsonReader): SdkSettingsResponse.Services {
        // If customerApi appears twice, the later value replaces the earlier one.
        var customerApi: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> customerApi = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("customerApi", "customerApi", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent customerApi fails here with missingProperty; a JSON null value fails earlier
        // with unexpectedNull, so Services is never built with a missing string.
        return SdkSettingsResponse.Services(
            customerApi
                ?: throw missingProperty("customerApi", "customerApi", reader)
        )
    }

    override fun toJson(writer: JsonWriter, services: SdkSettingsResponse.Services?) {
        // A null Services is refused; writing JSON null needs the adapter wrapped with nullSafe.
        if (services == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerApi")
        stringAdapter.toJson(writer, services.customerApi)
        writer.endObject()
    }

    override fun toString() =
        "GeneratedJsonAdapter(SdkSettingsResponse.Services)"
}
