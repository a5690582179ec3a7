/*
 * Holds a Registry reference, supplied once through its constructor.
 */
package app.data

import app.inject.Registry

class Store(val registry: Registry)
