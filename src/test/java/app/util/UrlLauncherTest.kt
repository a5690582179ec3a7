/*
 * Checks UrlLauncher against Robolectric's record of started activities. Both open methods fire a
 * view intent for the URI, and openInBrowser throws when nothing can handle it.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UrlLauncherTest {

    private val context = RuntimeEnvironment.getApplication()
    private val launcher = UrlLauncher(context)

    private fun assertViewStarted(uri: Uri) {
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(uri, intent.data)
        // Flags must be exactly NEW_TASK, which Android requires when an application context
        // starts an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
    }

    @Test
    fun startsAViewOfTheUriInANewTask() {
        val page = Uri.parse("https://example.com/help")
        // A custom tab request must still start a plain view intent, as checked below.
        launcher.openInCustomTab(page)
        assertViewStarted(page)
        val mail = Uri.parse("mailto:help@example.com")
        launcher.openInBrowser(mail)
        assertViewStarted(mail)
    }

    @Test
    fun browserFailsWhenNoAppHandlesTheUri() {
        // Robolectric throws ActivityNotFoundException for unresolved intents only after
        // checkActivities(true).
        shadowOf(context).checkActivities(true)
        assertThrows(ActivityNotFoundException::class.java) {
            launcher.openInBrowser(Uri.parse("https://example.com"))
        }
    }
}
