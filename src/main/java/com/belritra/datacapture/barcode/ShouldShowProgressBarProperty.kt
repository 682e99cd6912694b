/*
 * Getter and setter that read and write the view model's shouldShowProgressBar flag directly,
 * holding no state.
 */
package com.belritra.datacapture.barcode

internal class ShouldShowProgressBarProperty(private val viewModel: ScanViewModel) {
    fun get() = viewModel.shouldShowProgressBar

    fun set(value: Boolean) {
        viewModel.shouldShowProgressBar = value
    }
}
