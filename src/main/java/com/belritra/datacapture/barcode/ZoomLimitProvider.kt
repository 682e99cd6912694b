/*
 * Returns HighlightSizeProvider's primary limit, converted to an Int, each time it is invoked.
 */
package com.belritra.datacapture.barcode

internal object ZoomLimitProvider : () -> Any? {

    override fun invoke(): Any? {
        return HighlightSizeProvider.primaryLimit().toInt()
    }
}
