/*
 * Keeps one Provision per KClass. Resolve looks up that exact class, passes the caller's
 * Parameters to it and casts the result. Binding a type again replaces its earlier provision.
 */
package app.inject

import app.provision.Factory
import app.provision.Parameters
import app.provision.Provision
import kotlin.reflect.KClass

/**
 * Maps each type to how it is built. A binding's lambda runs when its type is resolved, so a type
 * may be bound after the bindings that resolve it. The registry resolves to itself.
 */
class Registry {

    private val provisions = mutableMapOf<KClass<*>, Provision<*>>()

    init {
        register(Registry::class, Factory { this })
    }

    fun <T : Any> register(type: KClass<T>, provision: Provision<T>) {
        provisions[type] = provision
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> resolve(type: KClass<T>, parameters: Parameters): T {
        // An unbound type fails with IllegalStateException naming it.
        val provision = provisions[type] ?: error("Nothing is bound to ${type.qualifiedName}")
        return provision.provide(parameters) as T
    }
}
