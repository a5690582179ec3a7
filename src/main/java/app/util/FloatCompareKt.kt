/*
 * Infix float equality within an absolute, inclusive tolerance of 1e-4.
 */
package app.util

import kotlin.math.abs

private const val EPSILON = 0.0001F

infix fun Float.approxEqual(other: Float): Boolean {
    return abs(this - other) <= EPSILON
}
