/*
 * Parses a JSON string into a freeze behavior by handing it to the native enum deserializer, which
 * does all of the parsing.
 */
package com.belritra.datacapture.barcode.selection.capture

import com.belritra.datacapture.barcode.internal.module.serialization.NativeBarcodeEnumDeserializer

object BarcodeSelectionFreezeBehaviorDeserializer {
    @JvmStatic
    fun fromJson(jsonData: String): BarcodeSelectionFreezeBehavior {
        return NativeBarcodeEnumDeserializer.freezeBehaviorFromJsonString(jsonData)
    }
}
