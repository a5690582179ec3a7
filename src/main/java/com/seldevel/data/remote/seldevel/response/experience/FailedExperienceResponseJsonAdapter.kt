/*
 * Reads and writes FailedExperienceResponse as JSON through Moshi. The id is required and every
 * other field is nullable. fromJson uses a bit mask to track whether "error" appeared, and that
 * mask decides which constructor builds the result. If "error" is absent, the Kotlin
 * default-arguments constructor is looked up through reflection and cached in a volatile field for
 * later calls.
 */
package com.seldevel.data.remote.seldevel.response.experience

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class FailedExperienceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FailedExperienceResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "type", "publishedAt",
        "context", "error"
    )

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "publishedAt")

    private val nullableContextResponseAdapter: JsonAdapter<ContextResponse?> =
        moshi.adapter(ContextResponse::class.java, emptySet(), "context")

    @Volatile
    private var constructorRef: Constructor<FailedExperienceResponse>? = null

    override fun fromJson(reader: JsonReader): FailedExperienceResponse {
        var id: UUID? = null
        var name: String? = null
        var type: String? = null
        var publishedAt: Long? = null
        var context: ContextResponse? = null
        var error: String? = null
        // Each bit of the mask stands for one constructor parameter, and a set bit means "use the
        // default". It starts at -1, with every bit set. Only bit 0x20 matters here, because error
        // is the sixth parameter and the only one with a default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    publishedAt = nullableLongAdapter.fromJson(reader)
                }
                4 -> {
                    context = nullableContextResponseAdapter.fromJson(reader)
                }
                5 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    // error was read, so its default value is not used
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -33 is -1 with bit 0x20 cleared, so "error" was present in the JSON and the ordinary
        // constructor can receive every value directly.
        return when (mask0) {
            -33 -> FailedExperienceResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                type = type,
                publishedAt = publishedAt,
                context = context,
                error = error
            )
            else -> {
                // The compiler-generated constructor takes the usual six parameters followed by an
                // int mask and a DefaultConstructorMarker, and the lookup must list them in
                // exactly this order.
                val localConstructor = constructorRef ?: FailedExperienceResponse::class.java.getDeclaredConstructor(
                    UUID::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    ContextResponse::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }

                // Because bit 0x20 is still set in the mask, the constructor ignores the error
                // argument (null here) and applies the declared default. The trailing null fills
                // the marker slot.
                localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    name,
                    type,
                    publishedAt,
                    context,
                    error,
                    mask0,
                    null
                )
            }
        }
    }

    /**
     * Writes the six properties in declaration order and fails on a null value unless the adapter
     * is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FailedExperienceResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)

        writer.name("publishedAt")
        nullableLongAdapter.toJson(writer, value.publishedAt)

        writer.name("context")
        nullableContextResponseAdapter.toJson(writer, value.context)

        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)

        writer.endObject()
    }

    /**
     * The capacity of 46 is exactly the length of
     * "GeneratedJsonAdapter(FailedExperienceResponse)": 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("FailedExperienceResponse")
        append(')')
    }
}
