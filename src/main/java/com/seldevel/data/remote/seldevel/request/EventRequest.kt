package com.seldevel.data.remote.seldevel.request

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Only name is required; timestamp defaults to now, attributes and context to empty maps.
 */
@JsonClass(generateAdapter = true)
data class EventRequest(
    val name: String,
    val timestamp: Date = Date(),
    val attributes: MutableMap<String, Any> = mutableMapOf(),
    val context: MutableMap<String, Any> = mutableMapOf(),
)
