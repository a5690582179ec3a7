/*
 * Turns SdkSettingsResponse into JSON and back with Moshi's streaming reader and writer, and hands
 * the nested services object to the Services adapter taken from the Moshi instance. fromJson walks
 * the object's names, keeps services and skips every other name with its value. It builds the
 * response only once the object closes. toJson writes just that one field.
 */
package com.seldevel.data.remote.sdksettings.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SdkSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SdkSettingsResponse>() {

    private val options = JsonReader.Options.of("services")
    private val servicesAdapter = moshi.adapter<SdkSettingsResponse.Services>(
        SdkSettingsResponse.Services::class.java,
        setOf(),
        "services"
    )

    override fun fromJson(reader: JsonReader): SdkSettingsResponse {
        // Stays null until a services key is read; a repeated key overwrites the earlier value, so
        // the last one wins.
        var services: SdkSettingsResponse.Services? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> services = servicesAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "services",
                    "services",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A services key that never appeared throws missingProperty here, while an explicit JSON
        // null already threw unexpectedNull inside the loop.
        return SdkSettingsResponse(
            services = services ?: throw missingProperty("services", "services", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: SdkSettingsResponse?) {
        // A null response is rejected instead of being written as JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("services")
        servicesAdapter.toJson(writer, response.services)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SdkSettingsResponse)"
}
