/*
 * Runs a block with a Density backed by a Context, or by a View's context.
 */
package app.util

import android.content.Context
import android.view.View

fun <R> Context.withDensity(densityBlock: Density.() -> R): R {
    return densityBlock(Density.ContextDensity(this))
}

fun <R> View.withDensity(densityBlock: Density.() -> R): R =
    context.withDensity(densityBlock)
