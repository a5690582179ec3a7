/*
 * Keeps the Registry passed at construction as a read-only property.
 */
package app.config

import app.inject.Registry

class Holder(val registry: Registry)
