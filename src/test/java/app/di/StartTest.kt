/*
 * Runs startRegistry against a Robolectric application and checks what the registry gives back. It
 * covers every type from AppModule, shared versus fresh instances, values reaching a parameterized
 * binding, the error for an unbound type, and which FallbackProvider wins.
 */
package app.di

import app.actions.Actions
import app.config.Config
import app.config.Holder
import app.controller.Controller
import app.data.Preferences
import app.data.Store
import app.inject.Registry
import app.profile.Profile
import app.provider.FallbackProvider
import app.provision.Parameters
import app.request.Request
import app.state.Binding
import app.state.State
import app.util.UrlLauncher
import app.util.ViewTreeOwners
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val context = RuntimeEnvironment.getApplication()
    private val bindingSource = Any()

    /**
     * Wraps the varargs in Parameters; with none given, the Parameters is empty, so a binding that
     * reads first would throw.
     */
    private fun <T : Any> Registry.resolve(type: KClass<T>, vararg values: Any?) = resolve(type, Parameters(*values))

    @Test
    fun resolvesEveryTypeThatAppModuleBinds() {
        val registry = startRegistry(context, AppComponent(bindingSource, null))
        listOf(
            ScopeHolder::class, ViewTreeOwners::class, Controller::class, Store::class, Preferences::class,
            Wrapper::class, State::class, Binding::class, Navigator::class, Session::class, Profile::class,
            Config::class, Holder::class, Actions::class, UrlLauncher::class, Repository::class,
        ).forEach { assertNotNull(registry.resolve(it)) }

        // Registry binds itself, so Controller must hold the very registry that startRegistry
        // returned.
        assertSame(registry, registry.resolve(Controller::class).registry)
        assertSame(bindingSource, registry.resolve(Binding::class).source)
        assertSame(context, registry.resolve(Navigator::class).context)
        // State gives a fresh instance per resolve, unlike the Single bindings set up in
        // startRegistry.
        assertNotSame(registry.resolve(State::class), registry.resolve(State::class))

        // Request is built once, from the first value of the first resolve. Later calls get that
        // same object, and their values are never read.
        val request = registry.resolve(Request::class, "provider", "ignored")
        assertEquals("provider", request.provider)
        assertSame(request, registry.resolve(Request::class, "another provider"))

        // Screenshot has no binding, so the error message from Registry carries its qualified
        // name.
        val error = assertThrows(IllegalStateException::class.java) { registry.resolve(Screenshot::class) }
        assertTrue(error.message!!.contains("app.di.Screenshot"))
    }

    @Test
    fun prefersTheFallbackProviderOfTheAppComponent() {
        val given = FallbackProvider()
        assertSame(given, startRegistry(context, AppComponent(bindingSource, given)).resolve(FallbackProvider::class))
        // With a null FallbackProvider the registry still yields one, and it is distinct from the
        // given instance.
        val built = startRegistry(context, AppComponent(bindingSource, null)).resolve(FallbackProvider::class)
        assertNotSame(given, built)
    }
}
