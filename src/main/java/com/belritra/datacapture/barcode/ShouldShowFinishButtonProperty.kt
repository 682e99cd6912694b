/*
 * Getter and setter that read and write the view model's shouldShowFinishButton flag directly,
 * holding no state.
 */
package com.belritra.datacapture.barcode

internal class ShouldShowFinishButtonProperty(private val viewModel: ScanViewModel) {

    fun get() = viewModel.shouldShowFinishButton

    fun set(value: Boolean) {
        viewModel.shouldShowFinishButton = value
    }
}
