/*
 * Defers converting a native JSON value: CoreNativeTypeFactory converts it only when the action is
 * invoked, again on every invocation.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

internal class JsonConvertAction(private val value: NativeJsonValue) : () -> Any? {
    override fun invoke(): Any? {
        return CoreNativeTypeFactory.convert(value)
    }
}
