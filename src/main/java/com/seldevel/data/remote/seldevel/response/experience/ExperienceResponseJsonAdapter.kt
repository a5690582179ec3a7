/*
 * Converts ExperienceResponse objects to and from JSON objects with Moshi, in the style of a
 * generated adapter. Each field has a delegate adapter that is created once in the constructor and
 * reused on every call. fromJson collects the values into local variables keyed by the options
 * table, then checks that the required fields are present and builds the response. toJson writes
 * all eleven properties back in a fixed order. An adapter built this way does not accept null
 * values unless it is wrapped with nullSafe().
 */
package com.seldevel.data.remote.seldevel.response.experience

import com.seldevel.data.remote.seldevel.response.step.StepContainerResponse
import com.seldevel.data.remote.seldevel.response.trait.TraitResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

class ExperienceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ExperienceResponse>() {

    /**
     * selectName returns the position of a matching name in this list, or -1 for an unknown name,
     * so the branch numbers in fromJson must stay in the same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "theme", "traits", "steps",
        "state", "type", "publishedAt", "nextContentId",
        "redirectUrl", "context"
    )

    /**
     * The last argument is a field name that Moshi uses in error messages if no adapter can be
     * found for the type.
     */
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * This one nullable String adapter serves theme, state, type, nextContentId and redirectUrl,
     * even though it is labelled "theme".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "theme")

    private val listOfTraitResponseAdapter: JsonAdapter<List<TraitResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TraitResponse::class.java), emptySet(), "traits")

    private val listOfStepContainerResponseAdapter: JsonAdapter<List<StepContainerResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StepContainerResponse::class.java), emptySet(), "steps")

    /**
     * javaObjectType asks for the boxed Long, so the adapter can produce null instead of a
     * primitive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "publishedAt")

    private val nullableContextResponseAdapter: JsonAdapter<ContextResponse?> =
        moshi.adapter(ContextResponse::class.java, emptySet(), "context")

    /**
     * Reads one JSON object and fills a local variable for each known key. If a key appears twice,
     * the later value wins. Optional keys that are missing, or that hold JSON null, stay null.
     */
    override fun fromJson(reader: JsonReader): ExperienceResponse {
        var id: UUID? = null
        var name: String? = null
        var theme: String? = null
        var traits: List<TraitResponse>? = null
        var steps: List<StepContainerResponse>? = null
        var state: String? = null
        var type: String? = null
        var publishedAt: Long? = null
        var nextContentId: String? = null
        var redirectUrl: String? = null
        var context: ContextResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field that holds an explicit JSON null fails here at once, with the
                // property name and reader path in the error, before the rest of the object is
                // read.
                0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> theme = nullableStringAdapter.fromJson(reader)
                3 -> traits = listOfTraitResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("traits", "traits", reader)
                4 -> steps = listOfStepContainerResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("steps", "steps", reader)
                5 -> state = nullableStringAdapter.fromJson(reader)
                6 -> type = nullableStringAdapter.fromJson(reader)
                7 -> publishedAt = nullableLongAdapter.fromJson(reader)
                8 -> nextContentId = nullableStringAdapter.fromJson(reader)
                9 -> redirectUrl = nullableStringAdapter.fromJson(reader)
                10 -> context = nullableContextResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the checks below, so a failure for a missing
        // property reports the reader path after the object.
        reader.endObject()

        // A required key that is missing entirely fails here. For example,
        // {"id":…,"name":"x","traits":[]} throws for "steps", while the absent theme, state and
        // others become null.
        return ExperienceResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            theme = theme,
            traits = traits ?: throw Util.missingProperty("traits", "traits", reader),
            steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
            state = state,
            type = type,
            publishedAt = publishedAt,
            nextContentId = nextContentId,
            redirectUrl = redirectUrl,
            context = context
        )
    }

    /**
     * Emits every key, nullable ones included. Whether a null value actually appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ExperienceResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("theme")
        nullableStringAdapter.toJson(writer, value.theme)

        writer.name("traits")
        listOfTraitResponseAdapter.toJson(writer, value.traits)

        writer.name("steps")
        listOfStepContainerResponseAdapter.toJson(writer, value.steps)

        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)

        writer.name("publishedAt")
        nullableLongAdapter.toJson(writer, value.publishedAt)

        writer.name("nextContentId")
        nullableStringAdapter.toJson(writer, value.nextContentId)

        writer.name("redirectUrl")
        nullableStringAdapter.toJson(writer, value.redirectUrl)

        writer.name("context")
        nullableContextResponseAdapter.toJson(writer, value.context)

        writer.endObject()
    }

    /**
     * The capacity of 40 is exactly the length of "GeneratedJsonAdapter(ExperienceResponse)": 21 +
     * 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("ExperienceResponse")
        append(')')
    }
}
