package com.belritra.datacapture.barcode

// Half of the height difference, used to center content vertically.
private object VerticalCenterOffset : () -> Float {
    override fun invoke(): Float {
        // Example: container 100 and content 60 give an offset of 20.
        return (PopupMetrics.containerHeight() - PopupMetrics.contentHeight()) / 2
    }
}
