/*
 * Returns a new FallbackProvider on every create call and keeps no state.
 */
package app.factory

import app.provider.FallbackProvider

class FallbackFactory {
    fun create(): FallbackProvider = FallbackProvider()
}
