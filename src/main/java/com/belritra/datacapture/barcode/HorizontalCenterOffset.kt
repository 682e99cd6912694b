package com.belritra.datacapture.barcode

// Half of the width difference, used to center content horizontally.
private object HorizontalCenterOffset : () -> Float {
    override fun invoke(): Float {
        // Example: container 300 and content 200 give an offset of 50.
        return (PopupMetrics.containerWidth() - PopupMetrics.contentWidth()) / 2
    }
}
