/*
 * Wraps three PackageManager lookups so callers pass plain int flags on every API level: from
 * Android 13 (TIRAMISU) the flags go into the typed flag objects, and below it the deprecated int
 * overloads are called.
 */
package app.util

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

/**
 * Throws NameNotFoundException when the component is not known.
 */
@Throws(PackageManager.NameNotFoundException::class)
fun PackageManager.getActivityInfoCompat(componentName: ComponentName, flags: Int): ActivityInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getActivityInfo(componentName, PackageManager.ComponentInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getActivityInfo(componentName, flags)
    }
}

/**
 * AppInfo calls this with flags 0 and the app's own package name.
 */
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, flags)
    }
}

/**
 * Returns null when no activity matches the intent.
 */
fun PackageManager.resolveActivityCompat(intent: Intent, flags: Int): ResolveInfo? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        resolveActivity(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        resolveActivity(intent, flags)
    }
}
