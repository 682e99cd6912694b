/*
 * Builds a BarcodeFindUi from a FindView and a set of getter lambdas. The lambdas go, without
 * being called here, into a ShutterButtonDelegate together with a new SizeCategoryChecker, and the
 * view is wrapped in a ViewHolderProvider; these two become the constructor arguments of the
 * returned BarcodeFindUi.
 */
package com.belritra.datacapture.barcode

import android.view.View
import com.belritra.datacapture.barcode.find.ui.PreviewResolutionRatioHandler
import com.belritra.datacapture.barcode.find.ui.ScreenSizeCategoryHandler
import com.belritra.datacapture.core.ui.DataCaptureView

object BarcodeFindUiFactory {

    /**
     * Each call builds a new delegate, checker and holder, and nothing is cached between calls.
     */
    fun createFindView(
        view: FindView,
        shouldShow: () -> Boolean,
        dataCaptureViewGetter: () -> DataCaptureView?,
        shutterButtonViewGetter: () -> View?,
        screenSizeHandler: ScreenSizeCategoryHandler,
        previewResolutionHandler: PreviewResolutionRatioHandler,
        isShowingProgressBar: () -> Boolean,
        isShowingTorchButton: () -> Boolean,
        torchButtonPosition: () -> TorchButtonPosition
    ): BarcodeFindUi = BarcodeFindUi(
        ShutterButtonDelegate(
            shouldShow,
            dataCaptureViewGetter,
            shutterButtonViewGetter,
            screenSizeHandler,
            previewResolutionHandler,
            isShowingProgressBar,
            isShowingTorchButton,
            torchButtonPosition,
            SizeCategoryChecker()
        ),
        ViewHolderProvider(view)
    )
}
