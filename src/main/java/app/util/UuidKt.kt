/*
 * Formats a UUID as text in lowercase, independent of the default locale.
 */
package app.util

import java.util.Locale
import java.util.UUID

fun UUID.toLowerString(): String =
    toString().lowercase(Locale.ROOT)
