/*
 * Creates a DefaultPreviewBinding from the resolution-ratio handler, the data capture view's
 * attacher and the attachers of views that depend on it.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.find.ui.PreviewResolutionRatioHandler

object PreviewBindingFactory {

    internal fun create(
        resolutionRatioHandler: PreviewResolutionRatioHandler,
        dataCaptureViewWrapper: ViewAttacher,
        dependantViewWrappers: List<ViewAttacher>
    ): PreviewBinding {
        return DefaultPreviewBinding(resolutionRatioHandler, dataCaptureViewWrapper, dependantViewWrappers)
    }
}
