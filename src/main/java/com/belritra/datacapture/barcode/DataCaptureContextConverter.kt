/*
 * Defers converting a NativeDataCaptureContext through CoreNativeTypeFactory until invoked, and
 * converts again on every call, returning the result as Any?.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext

internal class DataCaptureContextConverter constructor(
    private val context: NativeDataCaptureContext
) : () -> Any? {

    override fun invoke(): Any? {
        return CoreNativeTypeFactory.convert(context)
    }
}
