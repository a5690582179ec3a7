/*
 * Moshi calls these annotated methods. A UUID is written as a lowercase string and read with
 * UUID.fromString, which accepts either case.
 */
package com.seldevel.data.remote

import app.util.toLowerString
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

/**
 * Moshi has no adapter of its own for UUID.
 */
internal class UuidAdapter {
    @ToJson
    fun toJson(uuid: UUID): String = uuid.toLowerString()

    @FromJson
    fun fromJson(json: String): UUID = UUID.fromString(json)
}
