/*
 * Holds the description, title and type strings of an error message.
 */
package com.seldevel.data.remote.seldevel.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorMessageResponse(
    val description: String,
    val title: String,
    val type: String,
)
