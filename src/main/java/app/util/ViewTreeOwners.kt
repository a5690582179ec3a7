/*
 * Supplies a view hierarchy with lifecycle, ViewModel store, saved-state and back-press owners,
 * used only where neither the view tree nor the activity's decor view provides one. Where it
 * stands in, its lifecycle is moved to RESUMED the first time setViewTreeOwners runs. Its saved
 * state is restored from an empty Bundle. Back presses go to a handler that does nothing.
 */
package app.util

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.activity.setViewTreeOnBackPressedDispatcherOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

internal class ViewTreeOwners : LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner,
    OnBackPressedDispatcherOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    private val backPressedDispatcher = OnBackPressedDispatcher { onBackPressed() }
    override val viewModelStore = ViewModelStore()

    private val savedStateBundle = Bundle()
    private val savedStateController = SavedStateRegistryController.create(this)

    private fun initLifecycle() {
        // Once restored, later calls skip this block, so the lifecycle events fire only once per
        // instance.
        if (!savedStateRegistry.isRestored) {
            // Restore runs before the lifecycle events, while this owner is still INITIALIZED.
            savedStateController.performRestore(savedStateBundle)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            // LifecycleRegistry steps through STARTED on the way, so observers see CREATED,
            // STARTED and RESUMED in order.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    private fun onBackPressed() {
        // noop
    }

    fun setViewTreeOwners(view: ViewGroup, activity: Activity) {
        // Runs even when every owner below comes from elsewhere, so this instance ends up RESUMED
        // either way.
        initLifecycle()

        val windowDecorView = activity.window.decorView
        // The find calls walk up the parent chain, so an owner set on any ancestor counts as
        // present and is not replaced.
        if (view.findViewTreeLifecycleOwner() == null) {
            view.setViewTreeLifecycleOwner(windowDecorView.findViewTreeLifecycleOwner() ?: this)
        }
        if (view.findViewTreeViewModelStoreOwner() == null) {
            view.setViewTreeViewModelStoreOwner(
                windowDecorView.findViewTreeViewModelStoreOwner() ?: this,
            )
        }
        if (view.findViewTreeSavedStateRegistryOwner() == null) {
            view.setViewTreeSavedStateRegistryOwner(
                windowDecorView.findViewTreeSavedStateRegistryOwner()
                    ?: this,
            )
        }
        if (view.findViewTreeOnBackPressedDispatcherOwner() == null) {
            view.setViewTreeOnBackPressedDispatcherOwner(
                windowDecorView.findViewTreeOnBackPressedDispatcherOwner() ?: this,
            )
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    override val onBackPressedDispatcher: OnBackPressedDispatcher
        get() = backPressedDispatcher
    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateController.savedStateRegistry
}
