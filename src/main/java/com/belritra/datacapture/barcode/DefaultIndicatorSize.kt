/*
 * Returns 32 dp converted to pixels by pxFromDp on each call.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

internal object DefaultIndicatorSize : () -> Any? {
    override fun invoke(): Any? {
        return pxFromDp(32)
    }
}
