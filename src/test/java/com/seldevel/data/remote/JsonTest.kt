/*
 * Round-trips the remote models through the shared moshi instance. It covers generated adapters,
 * reflective adapters for empty types, the UUID and Date adapters, defaults for absent fields,
 * skipping of unknown fields, and failures on required fields.
 */
package com.seldevel.data.remote

import com.seldevel.data.remote.customerapi.request.InsetsRequest
import com.seldevel.data.remote.customerapi.response.PreUploadScreenshotResponse
import com.seldevel.data.remote.sdksettings.response.SdkSettingsResponse
import com.seldevel.data.remote.seldevel.request.EventRequest
import com.seldevel.data.remote.seldevel.response.ActivityResponse
import com.seldevel.data.remote.seldevel.response.ErrorMessageResponse
import com.seldevel.data.remote.seldevel.response.ErrorResponse
import com.seldevel.data.remote.seldevel.response.experience.ExperienceResponse
import com.seldevel.data.remote.seldevel.response.experience.FailedExperienceResponse
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import java.util.UUID

class JsonTest {

    /**
     * The !! turns a literal JSON null into a NullPointerException, so the result is non-null.
     */
    private inline fun <reified T> read(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!

    private inline fun <reified T> write(value: T): String = moshi.adapter(T::class.java).toJson(value)

    /**
     * Lowercase, matching what UuidAdapter writes, so it can be spliced into expected JSON.
     */
    private val id = UUID.fromString("0f8fad5b-d9cb-469f-a165-70867728950e")

    @Test
    fun readsSdkSettings() {
        // The extra region field is dropped, since the model equals one built from customerApi
        // alone.
        assertEquals(
            SdkSettingsResponse(SdkSettingsResponse.Services("https://api.example.com")),
            read<SdkSettingsResponse>("""{"services":{"customerApi":"https://api.example.com","region":"eu"}}"""),
        )
    }

    @Test
    fun readsPreUploadScreenshot() {
        assertEquals(
            PreUploadScreenshotResponse(PreUploadScreenshotResponse.Upload("https://s3.example.com/put"), "https://cdn.example.com/1.png"),
            read<PreUploadScreenshotResponse>("""{"upload":{"presignedUrl":"https://s3.example.com/put"},"url":"https://cdn.example.com/1.png"}"""),
        )
    }

    @Test
    fun writesAndReadsInsets() {
        val json = write(InsetsRequest(left = 1, right = 2, top = 3, bottom = 4))
        // Keys follow declaration order: left, right, top, bottom.
        assertEquals("""{"left":1,"right":2,"top":3,"bottom":4}""", json)
        assertEquals(InsetsRequest(1, 2, 3, 4), read<InsetsRequest>(json))
    }

    @Test
    fun writesAndReadsEvents() {
        // The count is 2.0 because Moshi reads untyped JSON numbers back as Double, so 2 would
        // break round-trip equality.
        val event = EventRequest("opened", Date(0), mutableMapOf("screen" to "home"), mutableMapOf("count" to 2.0))
        val json = write(event)
        // The RFC 3339 adapter writes Date(0) as UTC with milliseconds.
        assertEquals(
            """{"name":"opened","timestamp":"1970-01-01T00:00:00.000Z","attributes":{"screen":"home"},"context":{"count":2.0}}""",
            json,
        )
        assertEquals(event, read<EventRequest>(json))

        val before = System.currentTimeMillis()
        // With only name given, defaults fill the rest, and timestamp is taken at read time, so it
        // is no earlier than before.
        val named = read<EventRequest>("""{"name":"closed"}""")
        assertEquals(EventRequest("closed", named.timestamp), named)
        assertTrue(named.timestamp.time >= before)
    }

    @Test
    fun readsActivityAndError() {
        assertEquals(ActivityResponse(ok = true), read<ActivityResponse>("""{"ok":true}"""))
        // The JSON key status_code carries the 404 status.
        assertEquals(
            ErrorResponse(true, 404, ErrorMessageResponse("No such experience", "Not found", "not_found")),
            read<ErrorResponse>(
                """{"error":true,"status_code":404,"message":{"description":"No such experience","title":"Not found","type":"not_found"}}""",
            ),
        )
    }

    @Test
    fun readsExperience() {
        // An uppercase id, unknown fields at both levels and a trait with a kind key all read, and
        // absent nullable fields become null.
        val experience = read<ExperienceResponse>(
            """{"id":"0F8FAD5B-D9CB-469F-A165-70867728950E","name":"Welcome","traits":[{},{"kind":"modal"}],""" +
                """"steps":[{}],"publishedAt":1700000000000,"context":{},"unknown":{"a":[1]}}""",
        )
        assertEquals(id, experience.id)
        assertEquals("Welcome", experience.name)
        assertEquals(2, experience.traits.size)
        assertEquals(1, experience.steps.size)
        assertEquals(1700000000000L, experience.publishedAt)
        assertNotNull(experience.context)
        assertNull(experience.theme)
        // Written back, the id comes out lowercase and properties keep declaration order.
        assertTrue(write(experience).startsWith("""{"id":"0f8fad5b-d9cb-469f-a165-70867728950e","name":"Welcome""""))
    }

    @Test
    fun readsFailedExperienceWithAndWithoutError() {
        // A failed experience keeps its error text; with fewer fields given, the last constructor
        // parameter falls back to its default.
        assertEquals(
            FailedExperienceResponse(id, "Welcome", "modal", null, null, "bad step"),
            read<FailedExperienceResponse>("""{"id":"$id","name":"Welcome","type":"modal","error":"bad step"}"""),
        )
        assertEquals(FailedExperienceResponse(id, null, null, 5L, null), read<FailedExperienceResponse>("""{"id":"$id","publishedAt":5}"""))
    }

    @Test
    fun failsOnARequiredFieldMissingOrNull() {
        // A missing non-null field fails, and the message names the field in quotes.
        val missing = assertThrows(JsonDataException::class.java) { read<InsetsRequest>("""{"left":1,"right":2,"top":3}""") }
        assertTrue(missing.message!!.contains("'bottom'"))
        val nulled = assertThrows(JsonDataException::class.java) {
            // An explicit null for the non-null name fails the same way as a missing field.
            read<ExperienceResponse>("""{"id":"$id","name":null,"traits":[],"steps":[]}""")
        }
        assertTrue(nulled.message!!.contains("'name'"))
        // Without an id, even a failed experience cannot be read.
        assertThrows(JsonDataException::class.java) { read<FailedExperienceResponse>("""{"name":"Welcome"}""") }
    }
}
