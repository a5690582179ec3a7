/*
 * Registers a provision lambda for each app type in the builder's registry. Each lambda resolves
 * its constructor arguments from that same registry with empty Parameters when the lambda runs.
 * Every entry uses Factory except Request, which uses Single and takes its provider from
 * caller-supplied parameters. AppComponent supplies the binding source and an optional fallback
 * provider.
 */
package app.di

import android.content.Context
import app.actions.Actions
import app.analytics.Analytics
import app.cache.Cache
import app.config.Config
import app.config.Holder
import app.controller.Controller
import app.data.Preferences
import app.data.Store
import app.factory.FallbackFactory
import app.inject.ModuleBuilder
import app.inject.Registry
import app.logging.Logger
import app.module.ModuleDefinition
import app.profile.Profile
import app.provider.FallbackProvider
import app.provision.Factory
import app.provision.Parameters
import app.provision.Single
import app.request.Request
import app.routing.Router
import app.state.Binding
import app.state.State
import app.time.Clock
import app.util.AppInfo
import app.util.UrlLauncher
import app.util.ViewTreeOwners

object AppModule :ModuleDefinition
{
    override fun ModuleBuilder.register()
    {
        // ScopeHolder receives the registry itself rather than resolved objects, so it can look
        // types up later.
        registry.register(ScopeHolder::class, Factory { ScopeHolder(registry) })
        registry.register(ViewTreeOwners::class, Factory { ViewTreeOwners() })
        // Controller gets the Registry as resolved through the registry, plus a State; both are
        // looked up each time this lambda runs.
        registry.register(Controller::class, Factory {
            Controller(
                registry.resolve(Registry::class, Parameters()),
                registry.resolve(State::class, Parameters())
            )
        })
        registry.register(Store::class, Factory { Store(registry.resolve(Registry::class, Parameters())) })
        registry.register(Preferences::class, Factory { Preferences(registry.resolve(Registry::class, Parameters())) })
        registry.register(Wrapper::class, Factory { Wrapper(registry.resolve(State::class, Parameters())) })

        // State takes no arguments; Controller, Wrapper and Binding each resolve it through this
        // entry.
        registry.register(State::class, Factory { State() })
        // Binding pairs a State with the bindingSource property read from the resolved
        // AppComponent.
        registry.register(Binding::class, Factory {
            Binding(
                registry.resolve(State::class, Parameters()),
                registry.resolve(AppComponent::class, Parameters()).bindingSource
            )
        })
        registry.register(Navigator::class, Factory {
            Navigator(
                registry.resolve(Context::class, Parameters()),
                registry.resolve(AppComponent::class, Parameters())
            )
        })
        // Session depends on Wrapper and Profile, which in turn resolve State, ViewTreeOwners and
        // AppInfo, so resolving Session builds that chain.
        registry.register(Session::class, Factory {
            Session(
                registry.resolve(AppComponent::class, Parameters()),
                registry.resolve(Holder::class, Parameters()),
                registry.resolve(Wrapper::class, Parameters()),
                registry.resolve(Profile::class, Parameters())
            )
        })
        // Profile takes the registry as a named argument in addition to its two resolved
        // dependencies.
        registry.register(Profile::class, Factory {
            Profile(
                registry.resolve(ViewTreeOwners::class, Parameters()),
                registry.resolve(AppInfo::class, Parameters()),
                registry = registry
            )
        })
        registry.register(Config::class, Factory { Config() })
        registry.register(Holder::class, Factory { Holder(registry) })
        // Actions pulls six dependencies, including Navigator, which itself needs Context and
        // AppComponent.
        registry.register(Actions::class, Factory {
            Actions(
                registry.resolve(Clock::class, Parameters()),
                registry.resolve(Router::class, Parameters()),
                registry.resolve(Logger::class, Parameters()),
                registry.resolve(AppComponent::class, Parameters()),
                registry.resolve(Cache::class, Parameters()),
                registry.resolve(Navigator::class, Parameters())
            )
        })
        registry.register(UrlLauncher::class, Factory { UrlLauncher(registry.resolve(Context::class, Parameters())) })
        registry.register(Repository::class, Factory { Repository(registry.resolve(Navigator::class, Parameters())) })
        // Built with a provider passed in by the caller
        registry.register(Request::class, Single {
            // The caller must pass at least one parameter; its first element becomes the provider
            // argument, and any further elements are ignored.
            Request(
                registry.resolve(Preferences::class, Parameters()),
                registry.resolve(Analytics::class, Parameters()),
                provider = it.first()
            )
        })
        // Prefers the AppComponent's fallbackProvider; only when that is null does it resolve
        // FallbackFactory and call create() to build one.
        registry.register(FallbackProvider::class, Factory {
            registry.resolve(AppComponent::class, Parameters()).fallbackProvider
                ?: registry.resolve(FallbackFactory::class, Parameters()).create()
        })
    }
}
