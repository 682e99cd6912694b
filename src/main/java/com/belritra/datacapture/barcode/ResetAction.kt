/*
 * Wraps a FindViewController so that invoking this no-argument function resets it.
 */
package com.belritra.datacapture.barcode

internal class ResetAction(private val target: FindViewController) : () -> Unit {
    override fun invoke() {
        target.reset()
    }
}
