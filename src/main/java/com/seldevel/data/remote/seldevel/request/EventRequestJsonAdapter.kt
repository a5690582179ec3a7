/*
 * Converts EventRequest to and from a JSON object with the keys name, timestamp, attributes and
 * context. fromJson reads the keys in any order into nullable locals and uses mask0 to record
 * which of the three defaulted properties arrived. It then calls either the plain constructor or a
 * default-filling constructor found by reflection and cached in constructorRef. toJson writes all
 * four keys in a fixed order.
 */
package com.seldevel.data.remote.seldevel.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class EventRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EventRequest>() {
    /**
     * selectName returns the index in this list (0 name, 1 timestamp, 2 attributes, 3 context), so
     * reordering it would misroute the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("name", "timestamp", "attributes", "context")
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val timestampAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "timestamp")
    private val mapOfStringAnyAdapter = moshi.adapter<Map<String, Any>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(),
        "attributes",
    )

    /**
     * Set by the first fromJson call that lacks a defaulted key; if two threads race, each does
     * the lookup and one write wins.
     */
    @Volatile
    private var constructorRef: Constructor<EventRequest>? = null

    override fun fromJson(reader: JsonReader): EventRequest {
        reader.beginObject()
        // Bits cleared here mark the defaulted properties that were present in the JSON
        var mask0 = -1
        var name: String? = null
        var timestamp: Date? = null
        var attributes: Map<String, Any>? = null
        var context: Map<String, Any>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once instead of counting as missing, and a
                // repeated key overwrites the earlier value.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    timestamp = timestampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    attributes = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    context = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context", "context", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were read, so the primary constructor can be used
        if (mask0 == -15) {
            return EventRequest(
                name ?: throw Util.missingProperty("name", "name", reader),
                timestamp as Date,
                attributes as MutableMap<String, Any>,
                context as MutableMap<String, Any>,
            )
        }
        // Finds Kotlin's default-argument constructor, which takes the four values plus the int
        // mask and a marker; each set bit makes it use that parameter's default instead of the
        // null passed in.
        val localConstructor: Constructor<EventRequest> = this.constructorRef
            ?: EventRequest::class.java.getDeclaredConstructor(
                String::class.java,
                Date::class.java,
                Map::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            timestamp,
            attributes,
            context,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: EventRequest?,
    ) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Defaulted properties are written too, so reading this output back always hits the mask
        // -15 path.
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)
        writer.name("attributes")
        mapOfStringAnyAdapter.toJson(writer, value.attributes)
        writer.name("context")
        mapOfStringAnyAdapter.toJson(writer, value.context)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(EventRequest)"
}
