/*
 * Passes the indicator rects and popup component sizes to CountPopupPresenter so the popup
 * switches to the horizontal-left arrangement.
 */
package com.belritra.datacapture.barcode

internal class HorizontalLeftChangeHandler constructor(
    private val popupManager: CountPopupPresenter
) : (IndicatorData, PopupSizes) -> Unit {

    override fun invoke(
        indicatorRects: IndicatorData,
        popupComponentSizes: PopupSizes
    ) {
        CountPopupPresenter.changeToHorizontalLeft(popupManager, indicatorRects, popupComponentSizes)
    }
}
