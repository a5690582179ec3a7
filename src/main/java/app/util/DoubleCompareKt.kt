/*
 * Compares doubles within an absolute tolerance of 1e-6, inclusive for equality.
 */
package app.util

import kotlin.math.abs

private const val EPSILON = 0.000001

fun Double.approxEqual(other: Double): Boolean {
    return abs(this - other) <= EPSILON
}

fun Double.approxNotEqual(other: Double): Boolean {
    return abs(this - other) > EPSILON
}
