/*
 * Reads and writes the view model's shouldShowProgressBar flag through a property that keeps no
 * state of its own.
 */
package com.belritra.datacapture.barcode

internal class ProgressBarVisibilityProperty2(
    private val receiver: BarcodeCountViewModel
) {
    var shouldShowProgressBar: Boolean
        get() = receiver.shouldShowProgressBar
        set(value) {
            receiver.shouldShowProgressBar = value
        }
}
