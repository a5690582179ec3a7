package com.seldevel.data.remote

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date

/**
 * The one Moshi for the remote models: each finds its generated adapter by name, UUID and Date
 * have adapters here, and a Kotlin class without a generated adapter is read by reflection.
 */
val moshi: Moshi = Moshi.Builder()
    .add(UuidAdapter())
    .add(Date::class.java, Rfc3339DateJsonAdapter())
    .addLast(KotlinJsonAdapterFactory())
    .build()
