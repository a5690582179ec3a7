/*
 * Keeps the Registry passed at construction; Request depends on it.
 */
package app.data

import app.inject.Registry

class Preferences(val registry: Registry)
