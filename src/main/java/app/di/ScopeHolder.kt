/*
 * Holds a Registry reference, set once through its only constructor.
 */
package app.di

import app.inject.Registry

class ScopeHolder(val registry: Registry)
