/*
 * A module adds its bindings by running register with a ModuleBuilder as receiver.
 */
package app.module

import app.inject.ModuleBuilder

interface ModuleDefinition {
    fun ModuleBuilder.register()
}
