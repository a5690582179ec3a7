/*
 * Keeps a Registry and a State, both fixed at construction.
 */
package app.controller

import app.inject.Registry
import app.state.State

class Controller(val registry: Registry, val state: State)
