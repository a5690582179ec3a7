/*
 * Each provide locks this object, so concurrent first resolves build only once. The built flag,
 * not a null check, marks completion, so a null result also stays cached.
 */
package app.provision

/**
 * Builds once, from the Parameters of the first resolve, and gives that same instance after.
 */
class Single<T>(private val build: (Parameters) -> T) : Provision<T> {

    private var built = false
    private var instance: T? = null

    @Synchronized
    override fun provide(parameters: Parameters): T {
        if (!built) {
            instance = build(parameters)
            built = true
        }
        @Suppress("UNCHECKED_CAST")
        return instance as T
    }
}
