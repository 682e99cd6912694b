/*
 * Holds a NativeFrameData and runs CoreNativeTypeFactory.convert on it each time it is invoked, so
 * conversion happens only when a FrameData is requested.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData

internal class FrameDataConversion(private val frameData: NativeFrameData) : () -> FrameData {
    override fun invoke(): FrameData = CoreNativeTypeFactory.convert(frameData)
}
