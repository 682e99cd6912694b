/*
 * Supplies 36 converted with pxFromDp, computed again on every call rather than cached.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

internal object ThirtySixPxProvider : () -> Float {
    override fun invoke(): Float {
        return 36.pxFromDp()
    }
}
