/*
 * Keeps the State instance passed at construction as a read-only property.
 */
package app.di

import app.state.State

class Wrapper(val state: State)
