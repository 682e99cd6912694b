/*
 * Float callback that ends the owner's animation, then detaches the overlay listener; the float is
 * not read.
 */
package com.belritra.datacapture.barcode

internal class ResetListenerAction(private val owner: OverlayController) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        owner.finishAnimation()
        owner.overlay.setListener(null)
    }
}
