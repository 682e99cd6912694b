/*
 * Exposes the presenter's changeToVerticalAbove as a two-argument function, passing the indicator
 * data and popup sizes through unchanged.
 */
package com.belritra.datacapture.barcode

private class VerticalAboveFunction(
    private val helper: CountPopupPresenter
) : Function2<IndicatorData, PopupSizes, Unit> {
    override fun invoke(data: IndicatorData, sizes: PopupSizes) {
        helper.changeToVerticalAbove(data, sizes)
    }
}
