package app.debugger.fonts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Reusable lazy-list item contents. The padded Spacer has no size of its own, so its 16dp bottom
 * padding alone makes the item 16dp tall.
 */
object FontListComposables {
    /**
     * List item holding an 88dp tall spacer
     */
    val fontItemSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(88.dp))
    }

    /**
     * List item holding a spacer with 16dp bottom padding
     */
    val fontItemPadded: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 16.dp
            )
        )
    }
}
