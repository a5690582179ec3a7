/*
 * Holds resolve arguments; first throws NoSuchElementException when none were passed.
 */
package app.provision

/**
 * The values that a caller passes to resolve, in order.
 */
class Parameters(private vararg val values: Any?) {
    fun first(): Any? = values.first()
}
