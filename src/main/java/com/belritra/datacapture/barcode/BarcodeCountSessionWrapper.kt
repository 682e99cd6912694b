/*
 * Exposes a native barcode count session through methods that each delegate one call to it: frame
 * sequence id, failure flag, tracked barcodes converted by BarcodeNativeTypeFactory, reset and
 * JSON.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountSession
import com.belritra.datacapture.barcode.internal.sdk.BarcodeNativeTypeFactory
import com.belritra.datacapture.tools.internal.sdk.ProxyCache

class BarcodeCountSessionWrapper internal constructor(
        val session: NativeBarcodeCountSession,
        proxyCache: ProxyCache,
) {

    fun getFrameSeqId(): Long = session.getFrameSeqIdAndroid()

    fun isScanningFailed(): Boolean = session.hasScanningFailed()

    fun getTrackedBarcodes() = BarcodeNativeTypeFactory.convert(session.trackedBarcodes)

    fun reset() = session.reset()

    fun toJson(): String = session.toJson()
}
