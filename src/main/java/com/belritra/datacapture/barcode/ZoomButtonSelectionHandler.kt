/*
 * Makes the clicked zoom button the only selected child of the find view, stores its zoom factor
 * and passes that factor to the optional listener.
 */
package com.belritra.datacapture.barcode

import android.view.View

private class ZoomButtonSelectionHandler(
    private val view: FindView
) : Function1<View, Unit> {
    override fun invoke(targetView: View) {
        val selectedButton = targetView as ZoomButton
        val childCount = view.childCount
        // Every child must be a ZoomButton, or the cast throws.
        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            (child as ZoomButton).isSelected = child == selectedButton
        }
        view.selectedZoomFactor = selectedButton.zoomFactor
        view.onZoomFactorSelected?.invoke(view.selectedZoomFactor)
    }
}
