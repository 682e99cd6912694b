/*
 * Converts comma-separated bleed-location lists between the localized titles and the
 * BleedLocationPart keys. Each entry is converted on its own and the results are joined again with
 * ", ".
 */
package com.mivonex.hemophilia.utils

import com.mivonex.hemophilia.model.treatment.BleedLocationPart

object FromLocaleToKey {
    /**
     * Each trimmed entry that matches a title exactly is replaced by its key. Unmatched text is
     * kept as typed, so free-form entries survive the conversion.
     */
    fun bleedLocationPartFromLocalizedToKey(localized: String): String {
        val listFromString = localized.split(",").map { it.trim() }
        val result = listFromString.map { bleedLocationPart ->
            val title = BleedLocationPart.entries.find { it.title == bleedLocationPart }
            title?.key ?: bleedLocationPart
        }

        return result.joinToString(", ")
    }

    fun bleedLocationPartFromKeyToLocalized(keys: String): String {
        val listBleedLocationPart = keys.split(",").map { it.trim() }
        val result = listBleedLocationPart.map { bleedLocationPart ->
            val bodyPart = BleedLocationPart.init(bleedLocationPart)
            // Entries that resolve to OTHER keep their raw text rather than the OTHER title.
            if (bodyPart == BleedLocationPart.OTHER) bleedLocationPart else bodyPart.title
        }
        return result.joinToString(", ")
    }
}
