/*
 * Pairs an Android Context with the AppComponent; Repository depends on it.
 */
package app.di

import android.content.Context

class Navigator(val context: Context, val appComponent: AppComponent)
