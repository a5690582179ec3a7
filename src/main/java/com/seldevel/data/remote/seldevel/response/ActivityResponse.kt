/*
 * Holds the single ok flag read from a response body.
 */
package com.seldevel.data.remote.seldevel.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityResponse(
    val ok: Boolean,
)
