/*
 * Opens a URI either in a Custom Tab or through a plain ACTION_VIEW intent; both set
 * FLAG_ACTIVITY_NEW_TASK so a non-Activity Context can start them.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

class UrlLauncher(private val context: Context) {

    fun openInCustomTab(uri: Uri) {
        CustomTabsIntent.Builder().build().apply { intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK }.launchUrl(context, uri)
    }

    fun openInBrowser(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
