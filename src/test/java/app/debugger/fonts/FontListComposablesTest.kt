/*
 * Measures the two font-list item composables inside a LazyColumn of a Robolectric activity. Each
 * height is read in pixels from a wrapping Box.
 */
package app.debugger.fonts

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import app.debugger.fonts.FontListComposables.fontItemPadded
import app.debugger.fonts.FontListComposables.fontItemSpacer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class FontListComposablesTest {

    @Test
    fun itemsAreTheirSpacersTall() {
        var spacerHeight = 0
        var paddedHeight = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            LazyColumn {
                // onSizeChanged reports the Box's measured size in pixels, and the Box wraps its
                // child, so the height is the child's.
                item { Box(Modifier.onSizeChanged { spacerHeight = it.height }) { fontItemSpacer() } }
                item { Box(Modifier.onSizeChanged { paddedHeight = it.height }) { fontItemPadded() } }
            }
        }
        // Composition and layout are queued on the main looper; without idling it, neither
        // callback fires and both heights stay 0.
        shadowOf(Looper.getMainLooper()).idle()

        // At xhdpi one dp is two pixels, so these heights are 88 dp and 16 dp.
        assertEquals(176, spacerHeight)
        assertEquals(32, paddedHeight)
    }
}
