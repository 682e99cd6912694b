/*
 * Parses a JSON string into a capture overlay style by passing the string unchanged to the native
 * enum deserializer.
 */
package com.belritra.datacapture.barcode.ui.overlay

import com.belritra.datacapture.barcode.internal.module.serialization.NativeBarcodeEnumDeserializer

object BarcodeCaptureOverlayStyleDeserializer {
    @JvmStatic
    fun fromJson(json: String): BarcodeCaptureOverlayStyle {
        return NativeBarcodeEnumDeserializer.barcodeCaptureOverlayStyleFromJsonString(json)
    }
}
