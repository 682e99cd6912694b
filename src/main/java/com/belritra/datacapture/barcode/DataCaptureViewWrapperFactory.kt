/*
 * Builds the ViewAttacher that places a DataCaptureView by pairing a layout provider with a
 * ViewIdAssigner for the given view. The layout provider is assembled from the screen-size and
 * preview-resolution handlers, the control-visibility lambdas and a tall-form-factor check.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.find.ui.PreviewResolutionRatioHandler
import com.belritra.datacapture.barcode.find.ui.ScreenSizeCategoryHandler
import com.belritra.datacapture.core.ui.DataCaptureView

object DataCaptureViewWrapperFactory {

    /**
     * The visibility and torch-position arguments are passed through as unevaluated lambdas, so
     * they are only read when the layout provider invokes them.
     */
    fun createWrapper(
        dataCaptureView: DataCaptureView,
        screenSizeHandler: ScreenSizeCategoryHandler,
        previewResolutionHandler: PreviewResolutionRatioHandler,
        isShowingProgressBar: () -> Boolean,
        isShowingTorchButton: () -> Boolean,
        isShowingFinishButton: () -> Boolean,
        torchButtonPosition: () -> String?
    ) = ViewAttacher(
        DataCaptureViewLayoutProvider(
            screenSizeHandler,
            previewResolutionHandler,
            isShowingProgressBar,
            isShowingTorchButton,
            isShowingFinishButton,
            torchButtonPosition,
            IsTallFormFactorCheck()
        ),
        ViewIdAssigner(dataCaptureView)
    )
}
