/*
 * Answers app and device queries from one Context: version, app label, package, locale,
 * orientation and string resources, plus a display name for the device. Version lookups go through
 * getPackageInfoCompat, and capitalization uses the first locale of the current configuration.
 */
package app.util

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

class AppInfo(private val appContext: Context) {

    /**
     * On API 28 and above longVersionCode is read; older releases only expose the int versionCode,
     * which is widened to Long.
     */
    fun getVersionCode(): Long =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            appContext.packageManager.getPackageInfoCompat(appContext.packageName, 0).longVersionCode
        } else {
            @Suppress("DEPRECATION")
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionCode.toLong()
        }

    fun getAppName(): String =
        appContext.applicationInfo.loadLabel(appContext.packageManager).toString()

    fun getVersionName(): String =
        appContext.packageManager.getPackageInfoCompat(appContext.packageName, 0).versionName

    fun getApplication(): Application {
        // The cast throws ClassCastException if the application context is not an Application.
        return appContext.applicationContext as Application
    }

    fun getDeviceName(): String {
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        // The manufacturer prefix is skipped when the model already contains it, ignoring case;
        // model "Pixel 7" with manufacturer "google" gives "Google Pixel 7".
        return if (model.lowercase(Locale.ROOT).contains(manufacturer.lowercase(Locale.ROOT))) {
            model.capitalize()
        } else {
            manufacturer.capitalize() + " " + model
        }
    }

    fun getLocaleTag(): String {
        return getCurrentLocale(appContext).toLanguageTag()
    }

    fun getOrientation(): String {
        val orientation = appContext.resources.configuration.orientation
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
    }

    fun getPackageName(): String {
        return appContext.packageName
    }

    fun getString(id: Int): String {
        return appContext.getString(id)
    }

    fun getFormattedString(id: Int, vararg args: Any): String {
        return appContext.getString(id, *args)
    }

    /**
     * Takes the first entry of the configuration's locale list.
     */
    private fun getCurrentLocale(context: Context): Locale =
        context.resources.configuration.locales[0]

    private fun String.capitalize() =
        replaceFirstChar { if (it.isLowerCase()) it.titlecase(getCurrentLocale(appContext)) else it.toString() }
}
