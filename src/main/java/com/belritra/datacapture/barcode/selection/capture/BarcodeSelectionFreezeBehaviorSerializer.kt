/*
 * Converts a freeze behavior to its JSON string through the native enum serializer, and can be
 * called statically from Java.
 */
package com.belritra.datacapture.barcode.selection.capture

import com.belritra.datacapture.barcode.internal.module.serialization.NativeBarcodeEnumSerializer

object BarcodeSelectionFreezeBehaviorSerializer {
    @JvmStatic
    fun toJson(freezeBehavior: BarcodeSelectionFreezeBehavior): String {
        return NativeBarcodeEnumSerializer.freezeBehaviorToString(freezeBehavior)
    }
}
