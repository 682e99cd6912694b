/*
 * Rewrites one OCR line into a canonical uppercase form. It fixes some character confusions,
 * strips accents, turns decimal commas into dots, tidies punctuation and spacing, rewrites
 * year-first dates as YYYY-MM or YYYY-MM-DD, and drops one- or two-letter tokens not in a kept
 * set.
 */
package com.ixtelio.ocrexample.process

import java.text.Normalizer
import java.util.Locale

object OcrTextNormalizer {

    fun normalize2(input: String): String {
        // Short tokens in this set survive the final filter; removing the other tokens can leave
        // double spaces, since whitespace was collapsed earlier and trim only touches the ends.
        val horizon = setOf("IU", "MG", "ML", "LOT", "EXP", "SN", "GTIN")

        // The ó mapping must run before NFD, which would otherwise split it into o plus a mark
        // that is stripped below.
        return input
            .replace("ó", "6")
            .replace("$", "S")
            .replace(";", ":")
            .replace("|", "/")
            .let { Normalizer.normalize(it, Normalizer.Form.NFD) }
            .replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")
            .uppercase(Locale.ROOT)
            .replace(Regex("\\b(\\d+),(\\d{1,3})\\b")) { match ->
                "${match.groupValues[1]}.${match.groupValues[2]}"
            }
            .replace(Regex("^[.,]+|[.,]+$"), "") // remove leading and trailing dots and commas
            .replace(Regex("\\s[.,]|[.,]\\s"), " ")
            .replace(Regex("\\s+"), " ")
            .replace(Regex("\\b2[\\dO]{3}[-/ ][\\dO]{1,2}(?:[-/ ][\\dO]{1,2})?\\b")) { mrg ->
                var data = mrg.value
                if (data.contains("O")){
                    data = data.replace("O", "0")
                }
                data
            }
            .replace(Regex("\\b(2\\d{3})[-/ ](\\d{1,2})(?:[-/ ](\\d{1,2}))?\\b")) { mrg ->
                val parts = mrg.value.trim().split(Regex("[-/ ]"))
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                // With 2O24/3/5, the previous step turns O into 0, and this step then gives
                // 2024-03-05; 2024 7 becomes 2024-07.
                if (parts.size == 3) {
                    val (y, m, d) = parts
                    "${y}-${m.padStart(2, '0')}-${d.padStart(2, '0')}"
                } else {
                    val (y, m) = parts
                    "${y}-${m.padStart(2, '0')}"
                }
            }
            .replace("S/N", "SN")
            .replace(Regex("\\b[A-Z]{1,2}\\b")) { mrg ->
                if (horizon.contains(mrg.value)) mrg.value else ""
            }
            .trim()
    }
}
