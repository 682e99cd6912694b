/*
 * Defers converting a NativeJsonValue through CoreNativeTypeFactory until invoked, and converts
 * again on every call.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

internal class NativeJsonConverter constructor(
    private val value: NativeJsonValue
) : () -> Any? {

    override fun invoke(): Any? {
        return CoreNativeTypeFactory.convert(value)
    }
}
