/*
 * Parses a JSON string into a selection basic overlay style by passing the string unchanged to the
 * native enum deserializer.
 */
package com.belritra.datacapture.barcode.selection.ui.overlay

import com.belritra.datacapture.barcode.internal.module.serialization.NativeBarcodeEnumDeserializer

object BarcodeSelectionBasicOverlayStyleDeserializer {
    @JvmStatic
    fun fromJson(json: String): BarcodeSelectionBasicOverlayStyle {
        return NativeBarcodeEnumDeserializer.barcodeSelectionBasicOverlayStyleFromJsonString(json)
    }
}
