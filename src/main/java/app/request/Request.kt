/*
 * Holds preferences, analytics and a nullable, untyped provider set at construction.
 */
package app.request

import app.analytics.Analytics
import app.data.Preferences

class Request(val preferences: Preferences, val analytics: Analytics, val provider: Any?)
