/*
 * Passes the indicator rects and popup component sizes to CountPopupPresenter so the popup
 * switches to the horizontal-right arrangement.
 */
package com.belritra.datacapture.barcode

internal class HorizontalRightChangeHandler constructor(
    private val popupManager: CountPopupPresenter
) : (IndicatorData, PopupSizes) -> Unit {

    override fun invoke(
        indicatorRects: IndicatorData,
        popupComponentSizes: PopupSizes
    ) {
        CountPopupPresenter.changeToHorizontalRight(popupManager, indicatorRects, popupComponentSizes)
    }
}
