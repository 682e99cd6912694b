/*
 * Builds a BarcodeFindUi by wrapping the action button in a ViewAdapter. The visibility predicate,
 * the size and preview handlers, and the DataCaptureView getter are bundled into
 * FindLayoutCallbacks, together with a new TallFormFactorCheck.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.find.ui.PreviewResolutionRatioHandler
import com.belritra.datacapture.barcode.find.ui.ScreenSizeCategoryHandler
import com.belritra.datacapture.core.ui.DataCaptureView

object FindViewFactory {

    /**
     * JvmStatic lets Java callers reach this method without going through the object's INSTANCE.
     */
    @JvmStatic
    fun createFindViewController(
            view: ActionButton,
            shouldShow: () -> Boolean,
            sizeCategoryHandler: ScreenSizeCategoryHandler,
            previewResolutionHandler: PreviewResolutionRatioHandler,
            dataCaptureViewGetter: () -> DataCaptureView?) =
            BarcodeFindUi(FindLayoutCallbacks(
                    shouldShowPredicate = shouldShow,
                    screenSizeCategoryHandler = sizeCategoryHandler,
                    previewResolutionHandler = previewResolutionHandler,
                    formFactorChecker = TallFormFactorCheck(),
                    dataCaptureViewGetter = dataCaptureViewGetter
            ), ViewAdapter(view))
}
