/*
 * Passes each resolve's Parameters straight to the build lambda and keeps nothing between calls.
 */
package app.provision

/**
 * Builds a new instance on every resolve.
 */
class Factory<out T>(private val build: (Parameters) -> T) : Provision<T> {
    override fun provide(parameters: Parameters): T = build(parameters)
}
