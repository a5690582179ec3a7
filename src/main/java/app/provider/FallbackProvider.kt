/*
 * Has no members; an AppComponent may supply one, or FallbackFactory creates it.
 */
package app.provider

class FallbackProvider
