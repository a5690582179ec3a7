/*
 * Has no members; the registry gives a new one per resolve.
 */
package app.state

class State
