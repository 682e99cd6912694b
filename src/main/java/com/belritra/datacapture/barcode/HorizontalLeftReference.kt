/*
 * Function object that forwards indicator data and popup sizes to the presenter's
 * changeToHorizontalLeft, so that call can be passed where a two-argument lambda is expected.
 */
package com.belritra.datacapture.barcode

internal class HorizontalLeftReference(private val receiver: CountPopupPresenter): (IndicatorData, PopupSizes) -> Unit {

    override fun invoke(indicatorData: IndicatorData, popupSizes: PopupSizes) {
        receiver.changeToHorizontalLeft(indicatorData, popupSizes)
    }
}
