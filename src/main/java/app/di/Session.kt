/*
 * Module-internal bundle of the AppComponent, Holder, Wrapper and Profile instances.
 */
package app.di

import app.config.Holder
import app.profile.Profile

internal class Session(val appComponent: AppComponent, val holder: Holder, val wrapper: Wrapper, val profile: Profile)
