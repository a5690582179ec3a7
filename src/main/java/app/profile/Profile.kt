/*
 * Module-internal bundle of ViewTreeOwners, AppInfo and the Registry, fixed at construction.
 */
package app.profile

import app.inject.Registry
import app.util.AppInfo
import app.util.ViewTreeOwners

internal class Profile(val viewTreeOwners: ViewTreeOwners, val appInfo: AppInfo, val registry: Registry)
