/*
 * Defers converting NativeFrameData through CoreNativeTypeFactory until invoked, and converts
 * again on every call, returning Any?.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData

internal class NativeFrameDataConverter constructor(
    private val frameData: NativeFrameData
) : () -> Any? {

    override fun invoke(): Any? {
        return CoreNativeTypeFactory.convert(frameData)
    }
}
