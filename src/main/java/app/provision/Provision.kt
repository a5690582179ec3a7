/*
 * Being sealed, it can be implemented only within this package and module.
 */
package app.provision

/**
 * How a bound type is built from the Parameters that its caller passes to resolve.
 */
sealed interface Provision<out T> {
    fun provide(parameters: Parameters): T
}
