/*
 * Defers converting the NativeFrameData through CoreNativeTypeFactory until invoked, and each call
 * converts again, returning Any?.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData

private class FrameDataConverter(private val source: NativeFrameData) : Function0<Any?> {
    override fun invoke(): Any? {
        return CoreNativeTypeFactory.convert(source)
    }
}
