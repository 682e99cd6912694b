/*
 * Defers conversion of a held native JSON value: each call runs CoreNativeTypeFactory.convert
 * again and returns its result.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

internal class ConvertJsonValue(private val value: NativeJsonValue) : () -> Any? {
    override fun invoke(): Any? {
        return CoreNativeTypeFactory.convert(value)
    }
}
