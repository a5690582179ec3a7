/*
 * Checks AppInfo against Robolectric's shadowed package manager, build and configuration. It
 * covers package metadata, string lookup, device naming, locale and orientation.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class AppInfoTest {

    private val context = RuntimeEnvironment.getApplication()
    private val appInfo = AppInfo(context)

    @Test
    fun readsThePackageAndItsStrings() {
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).apply {
            // 7,000,000,042 exceeds Int.MAX_VALUE of 2,147,483,647, so getVersionCode must keep
            // the full long version code.
            longVersionCode = 7_000_000_042L
            versionName = "2.1.0"
        }
        context.applicationInfo.nonLocalizedLabel = "Acme Shop"

        assertEquals(7_000_000_042L, appInfo.getVersionCode())
        assertEquals("2.1.0", appInfo.getVersionName())
        assertEquals("Acme Shop", appInfo.getAppName())
        assertEquals(context.packageName, appInfo.getPackageName())
        assertSame(context, appInfo.getApplication())
        assertEquals("OK", appInfo.getString(android.R.string.ok))
        val sizeSuffix = context.resources.getIdentifier("fileSizeSuffix", "string", "android")
        // Formatting the platform's fileSizeSuffix with "12" and "MB" gives "12 MB", so both
        // arguments are passed through to the format.
        assertEquals("12 MB", appInfo.getFormattedString(sizeSuffix, "12", "MB"))
    }

    @Test
    fun namesTheDeviceOnceForItsMaker() {
        ShadowBuild.setManufacturer("acme")
        ShadowBuild.setModel("Acme X1")
        // A model that already starts with the maker's name, ignoring case, is returned unchanged.
        // Otherwise "x1" gets the capitalized maker in front, giving "Acme x1".
        assertEquals("Acme X1", appInfo.getDeviceName())
        ShadowBuild.setModel("x1")
        assertEquals("Acme x1", appInfo.getDeviceName())
    }

    @Test
    fun readsLocaleAndOrientationFromTheConfiguration() {
        // Robolectric's default configuration is en-US in portrait.
        assertEquals("en-US", appInfo.getLocaleTag())
        assertEquals("portrait", appInfo.getOrientation())
        // appInfo was built before this change, so it must read the configuration on every call
        // rather than cache it.
        RuntimeEnvironment.setQualifiers("fr-rCA-land")
        assertEquals("fr-CA", appInfo.getLocaleTag())
        assertEquals("landscape", appInfo.getOrientation())
    }
}
