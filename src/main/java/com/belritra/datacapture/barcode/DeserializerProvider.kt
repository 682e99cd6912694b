/*
 * Wraps a deserializer as a no-argument function that returns the same constructor-supplied
 * instance on every call.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.find.serialization.BarcodeFindDeserializer

internal class DeserializerProvider(
    private val source: BarcodeFindDeserializer
) : Function0<BarcodeFindDeserializer> {
    override fun invoke(): BarcodeFindDeserializer {
        return source
    }
}
