/*
 * Checks which lifecycle, view model store, saved state and back dispatcher owners
 * setViewTreeOwners leaves on a view, for activities with and without owners of their own.
 */
package app.util

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewTreeOwnersTest {

    /**
     * The three non-lifecycle owners are expected to be one object, so one value covers them.
     */
    private fun assertOwners(lifecycle: Any, others: Any, view: View) {
        assertSame(lifecycle, view.findViewTreeLifecycleOwner())
        assertSame(others, view.findViewTreeViewModelStoreOwner())
        assertSame(others, view.findViewTreeSavedStateRegistryOwner())
        assertSame(others, view.findViewTreeOnBackPressedDispatcherOwner())
    }

    @Test
    fun givesItsOwnWhereNoneIsFound() {
        // A plain Activity puts no owners on its decor view, so owners must fall back to itself.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FrameLayout(activity)
        val owners = ViewTreeOwners()
        owners.setViewTreeOwners(view, activity)
        // Calling again on the same view must leave the same owners in place.
        owners.setViewTreeOwners(view, activity)

        assertOwners(owners, owners, view)
        // Its own lifecycle is driven to RESUMED.
        assertEquals(Lifecycle.State.RESUMED, owners.lifecycle.currentState)

        val found = ViewTreeOwners()
        val another = FrameLayout(activity)
        another.setViewTreeLifecycleOwner(found)
        owners.setViewTreeOwners(another, activity)
        // A lifecycle owner already on the view is kept, while the other three still come from
        // owners.
        assertOwners(found, owners, another)
    }

    @Test
    fun prefersTheOwnersOfTheDecorView() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // ComponentActivity installs itself as every owner on its decor view once content is set.
        activity.setContentView(FrameLayout(activity))
        val view = FrameLayout(activity)
        ViewTreeOwners().setViewTreeOwners(view, activity)

        assertOwners(activity, activity, view)
    }
}
