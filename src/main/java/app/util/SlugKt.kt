/*
 * Lowercases, turns every run of non-alphanumeric ASCII characters into one hyphen and trims edge
 * hyphens: "Hello, World!" gives "hello-world".
 */
package app.util

import java.util.Locale

fun String.toSlug(): String {
    return this.lowercase(Locale.ROOT)
        .replace("\n", " ")
        .replace("[^a-z\\d]".toRegex(), " ")
        .split(" ")
        .joinToString(separator = "-")
        .replace("-+".toRegex(), "-")
        .trim('-')
}
