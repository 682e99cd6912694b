/*
 * Reads the progress bar view from the count view model on each call to get.
 */
package com.belritra.datacapture.barcode

internal class ProgressBarViewProperty(private val receiver: BarcodeCountViewModel) {

    fun get() = receiver.progressBarView
}
