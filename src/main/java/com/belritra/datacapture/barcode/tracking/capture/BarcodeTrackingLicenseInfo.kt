/*
 * Wraps a native tracking license object and forwards both queries to it: the set of licensed
 * symbologies and its JSON rendering.
 */
package com.belritra.datacapture.barcode.tracking.capture

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.tracking.internal.module.capture.NativeBarcodeTrackingLicenseInfo

/**
 * Only code inside the module can construct it.
 */
class BarcodeTrackingLicenseInfo internal constructor(
    private val impl: NativeBarcodeTrackingLicenseInfo,
) {

    fun getLicensedSymbologies(): Set<Symbology> {
        return impl.getLicensedSymbologies()
    }

    fun toJson(): String {
        return impl.toJson()
    }
}
