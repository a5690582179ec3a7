/*
 * Converts pixel values to dp by dividing by a display density and rounding to the nearest int,
 * for single values, Size, Rect and Insets; ContextDensity reads that factor from a Context.
 */
package app.util

import android.content.Context
import android.graphics.Rect
import android.util.Size
import androidx.core.graphics.Insets
import kotlin.math.roundToInt

/**
 * A density model that can be used to convert px to dp.
 */
interface Density {

    val density: Float

    /**
     * With density 2.75, 100 px gives 36.36, which rounds to 36.
     */
    fun toDp(px: Int): Int = (px / density).roundToInt()

    fun toDpSize(size: Size): Size = Size(toDp(size.width), toDp(size.height))

    fun toDpRect(rect: Rect): Rect =
        Rect(toDp(rect.left), toDp(rect.top), toDp(rect.right), toDp(rect.bottom))

    fun toDpInsets(insets: Insets): Insets = Insets.of(
        toDp(insets.left),
        toDp(insets.top),
        toDp(insets.right),
        toDp(insets.bottom),
    )

    class ContextDensity(private val context: Context) : Density {
        override val density: Float
            get() = context.resources.displayMetrics.density
    }
}
