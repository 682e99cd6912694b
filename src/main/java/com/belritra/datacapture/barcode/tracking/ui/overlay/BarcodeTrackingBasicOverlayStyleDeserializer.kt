/*
 * Parses a JSON string into a tracking basic overlay style by passing the string unchanged to the
 * native enum deserializer.
 */
package com.belritra.datacapture.barcode.tracking.ui.overlay

import com.belritra.datacapture.barcode.internal.module.serialization.NativeBarcodeEnumDeserializer

object BarcodeTrackingBasicOverlayStyleDeserializer {
    @JvmStatic
    fun fromJson(json: String): BarcodeTrackingBasicOverlayStyle {
        return NativeBarcodeEnumDeserializer.barcodeTrackingBasicOverlayStyleFromJsonString(json)
    }
}
