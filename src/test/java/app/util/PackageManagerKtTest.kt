/*
 * Exercises the compat wrappers for package lookup, intent resolution and activity info against
 * Robolectric's package manager. A shadow is added so that the API 33 flags overload works.
 */
package app.util

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PackageManagerKtTest.ComponentInfoFlagsShadow::class])
class PackageManagerKtTest {

    /**
     * Robolectric 4.18.1 shadows getActivityInfo with int flags only: this hands the API 33
     * overload, which the helper calls, to it.
     */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    class ComponentInfoFlagsShadow : ShadowApplicationPackageManager() {
        /**
         * Active only from API 33, where ComponentInfoFlags exists; the long flag value is
         * narrowed with toInt to reach the int-flag overload.
         */
        @Implementation(minSdk = Build.VERSION_CODES.TIRAMISU)
        protected fun getActivityInfo(component: ComponentName, flags: PackageManager.ComponentInfoFlags): ActivityInfo =
            getActivityInfo(component, flags.value.toInt())
    }

    private val context = RuntimeEnvironment.getApplication()
    private val packageManager = context.packageManager

    @Test
    fun findsPackagesAndActivities() {
        // The app's own package is found, while an unknown name makes getPackageInfoCompat throw
        // NameNotFoundException rather than return null.
        assertEquals(context.packageName, packageManager.getPackageInfoCompat(context.packageName, 0).packageName)
        assertThrows(PackageManager.NameNotFoundException::class.java) {
            packageManager.getPackageInfoCompat("com.example.missing", 0)
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com"))
        // Before any activity is registered, nothing handles the view intent, and the result is
        // null.
        assertNull(packageManager.resolveActivityCompat(intent, 0))
        val viewer = ComponentName(context.packageName, "com.example.Viewer")
        // Registering the activity with a filter for ACTION_VIEW, the default category and https
        // makes the same intent resolve to it.
        shadowOf(packageManager).addActivityIfNotPresent(viewer)
        shadowOf(packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        assertEquals(viewer.className, packageManager.resolveActivityCompat(intent, 0)?.activityInfo?.name)
        // Looking up the registered component directly gives the same activity name.
        assertEquals(viewer.className, packageManager.getActivityInfoCompat(viewer, 0).name)
    }
}
