/*
 * Holds an error flag, the numeric status code read from status_code, and the nested error
 * message.
 */
package com.seldevel.data.remote.seldevel.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val error: Boolean,
    @Json(name = "status_code")
    val statusCode: Int,
    val message: ErrorMessageResponse,
)
