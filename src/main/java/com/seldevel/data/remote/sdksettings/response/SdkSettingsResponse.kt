/*
 * Models the SDK settings reply as a required services object holding a required customerApi
 * string.
 */
package com.seldevel.data.remote.sdksettings.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SdkSettingsResponse(
    val services: Services,
) {

    @JsonClass(generateAdapter = true)
    data class Services(
        val customerApi: String,
    )
}
