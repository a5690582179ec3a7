package app.di

import app.provider.FallbackProvider

/**
 * The app's part: the source that Binding takes, and the FallbackProvider to prefer, if any.
 */
class AppComponent(val bindingSource: Any, val fallbackProvider: FallbackProvider?)
