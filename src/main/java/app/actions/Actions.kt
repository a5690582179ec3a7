/*
 * Bundles the clock, router, logger, app component, cache and navigator as read-only constructor
 * properties.
 */
package app.actions

import app.cache.Cache
import app.di.AppComponent
import app.di.Navigator
import app.logging.Logger
import app.routing.Router
import app.time.Clock

class Actions(
    val clock: Clock,
    val router: Router,
    val logger: Logger,
    val appComponent: AppComponent,
    val cache: Cache,
    val navigator: Navigator,
)
