/*
 * Every built-in type here is bound as a Single, so all resolves within one registry share one
 * instance. Each call makes a new Registry, and that registry gets its own instances.
 */
package app.di

import android.content.Context
import app.analytics.Analytics
import app.cache.Cache
import app.factory.FallbackFactory
import app.inject.ModuleBuilder
import app.inject.Registry
import app.logging.Logger
import app.provision.Single
import app.routing.Router
import app.time.Clock
import app.util.AppInfo

/**
 * The start: binds the app's Context and AppComponent and the library's own parts that AppModule
 * resolves, runs AppModule, and gives back the registry to resolve from.
 */
fun startRegistry(context: Context, appComponent: AppComponent): Registry {
    val registry = Registry()
    registry.register(Context::class, Single { context })
    registry.register(AppComponent::class, Single { appComponent })
    // AppInfo is built from the captured context at its first resolve, not during startup.
    registry.register(AppInfo::class, Single { AppInfo(context) })
    registry.register(Analytics::class, Single { Analytics() })
    registry.register(Cache::class, Single { Cache() })
    registry.register(Clock::class, Single { Clock() })
    registry.register(Logger::class, Single { Logger() })
    registry.register(Router::class, Single { Router() })
    registry.register(FallbackFactory::class, Single { FallbackFactory() })
    // AppModule runs last, so it replaces any type above that it registers again, because register
    // overwrites the map entry.
    with(AppModule) { ModuleBuilder(registry).register() }
    return registry
}
