/*
 * Pairs a State with an untyped source object; both are read-only.
 */
package app.state

class Binding(val state: State, val source: Any)
