/*
 * A bound, mutable property reference to a BarcodeCountViewModel's shouldShowProgressBar that
 * reads and writes the property directly on its receiver.
 */
package com.belritra.datacapture.barcode

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ProgressBarVisibilityProperty(viewModel: Any?) : MutablePropertyReference0Impl(
    viewModel,
    BarcodeCountViewModel::class.java,
    "shouldShowProgressBar",
    "getShouldShowProgressBar()Z",
    0
) {
    override fun get(): Any? = (receiver as BarcodeCountViewModel).shouldShowProgressBar

    /**
     * The value must be a non-null Boolean, and the receiver must be a BarcodeCountViewModel;
     * otherwise the cast throws.
     */
    override fun set(value: Any?) {
        (receiver as BarcodeCountViewModel).shouldShowProgressBar = value as Boolean
    }
}
