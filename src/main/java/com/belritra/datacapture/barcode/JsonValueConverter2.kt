/*
 * Defers converting the NativeJsonValue through CoreNativeTypeFactory until invoked, and each call
 * converts again, returning Any?.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

private class JsonValueConverter2(private val source: NativeJsonValue) : Function0<Any?> {
    override fun invoke(): Any? {
        return CoreNativeTypeFactory.convert(source)
    }
}
