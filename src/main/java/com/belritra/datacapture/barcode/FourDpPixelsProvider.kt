package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

/**
 * Pixels that correspond to 4 dp
 */
internal object FourDpPixelsProvider : () -> Any {
    /**
     * Recomputed on every call and returned untyped.
     */
    override fun invoke(): Any = pxFromDp(4)
}
