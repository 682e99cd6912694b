/*
 * Builds a selection feedback from JSON by starting from the default feedback and overriding its
 * selection part only when a selection object is present.
 */
package com.belritra.datacapture.barcode.internal.sdk.feedback

import com.belritra.datacapture.barcode.selection.feedback.BarcodeSelectionFeedback
import com.belritra.datacapture.core.internal.sdk.common.feedback.FeedbackDeserializer
import com.belritra.datacapture.core.json.JsonValue

object BarcodeSelectionFeedbackDeserializer {
    @JvmStatic
    fun fromJson(json: JsonValue): BarcodeSelectionFeedback =
        BarcodeSelectionFeedback.defaultFeedback().apply {
            // If the key is absent, the default selection value stays.
            json.getByKeyAsObject("selection", null)?.let {
                selection = FeedbackDeserializer.fromJson(it)
            }
        }
}
