/*
 * Parses a JSON string into a tap behavior, leaving all of the parsing to the native enum
 * deserializer.
 */
package com.belritra.datacapture.barcode.selection.capture

import com.belritra.datacapture.barcode.internal.module.serialization.NativeBarcodeEnumDeserializer

object BarcodeSelectionTapBehaviorDeserializer {
    @JvmStatic
    fun fromJson(jsonData: String): BarcodeSelectionTapBehavior {
        return NativeBarcodeEnumDeserializer.tapBehaviorFromJsonString(jsonData)
    }
}
