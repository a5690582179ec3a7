package app.inject

/**
 * Gives a module the registry that it binds into.
 */
class ModuleBuilder(val registry: Registry)
