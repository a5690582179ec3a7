/*
 * Has no members; startRegistry binds it once per registry.
 */
package app.time

class Clock
