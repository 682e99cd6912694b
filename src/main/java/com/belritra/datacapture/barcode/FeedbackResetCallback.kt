/*
 * Event handler that ignores the FindItemEvent itself and resets the owner's feedback.
 */
package com.belritra.datacapture.barcode

internal class FeedbackResetCallback(private val owner: BarcodeCountViewModel) : (FindItemEvent) -> Unit {

    override fun invoke(it: FindItemEvent) {
        owner.feedback.reset()
    }
}
