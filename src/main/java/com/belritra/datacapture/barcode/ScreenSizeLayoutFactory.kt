package com.belritra.datacapture.barcode

import android.view.View
import com.belritra.datacapture.barcode.find.ui.ScreenSizeCategoryHandler

/**
 * Creates a ViewAttacher for the given view, driven by the screen size category,
 * the shutter button view and the progress bar state.
 */
internal fun ViewAttacher.Companion.create(
    view: ScanView,
    shouldShow: () -> Boolean,
    screenSizeHandler: ScreenSizeCategoryHandler,
    shutterButtonViewGetter: () -> View?,
    isShowingProgressBar: () -> Boolean
): ViewAttacher {
    // Visibility and placement combine the caller's show flag, the height check, the screen size
    // category, the progress bar state and the shutter button.
    val isTallEnough = TallFormFactorCheck()
    val viewBounds = ShutterButtonState(
        shouldShow,
        isTallEnough,
        screenSizeHandler,
        isShowingProgressBar,
        shutterButtonViewGetter
    )
    val rectProvider = ShutterViewGetter(view)
    return ViewAttacher(viewBounds, rectProvider)
}
