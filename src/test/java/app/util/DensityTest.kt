/*
 * Checks pixel-to-dp conversion for plain ints, sizes, rects and insets. Each value is divided by
 * the density and rounded, and withDensity supplies the display's density.
 */
package app.util

import android.graphics.Rect
import android.util.Size
import android.view.View
import androidx.core.graphics.Insets
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DensityTest {

    private fun density(value: Float) = object : Density {
        override val density = value
    }

    @Test
    fun dividesAndRoundsEachValue() {
        assertEquals(15, density(3f).toDp(45))
        // 10 / 1.5 is about 6.67, which rounds to 7 instead of truncating to 6.
        assertEquals(7, density(1.5f).toDp(10))
        assertEquals(Size(10, 20), density(3f).toDpSize(Size(30, 60)))
        assertEquals(Rect(1, 2, 3, 4), density(3f).toDpRect(Rect(3, 6, 9, 12)))
        assertEquals(Insets.of(1, 2, 3, 4), density(3f).toDpInsets(Insets.of(3, 6, 9, 12)))
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun takesTheDensityOfTheDisplay() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(50, context.withDensity { toDp(100) })
        // xhdpi is density 2, so 100 becomes 50, and 15 / 2 = 7.5 rounds up to 8.
        assertEquals(8, View(context).withDensity { toDp(15) })
    }
}
