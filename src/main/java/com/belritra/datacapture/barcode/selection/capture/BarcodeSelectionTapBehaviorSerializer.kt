/*
 * Converts a tap behavior to its JSON string through the native enum serializer, and can be called
 * statically from Java.
 */
package com.belritra.datacapture.barcode.selection.capture

import com.belritra.datacapture.barcode.internal.module.serialization.NativeBarcodeEnumSerializer

object BarcodeSelectionTapBehaviorSerializer {
    @JvmStatic
    fun toJson(tapBehavior: BarcodeSelectionTapBehavior): String {
        return NativeBarcodeEnumSerializer.tapBehaviorToString(tapBehavior)
    }
}
