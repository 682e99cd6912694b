/*
 * Passes only OCR lines whose text also appeared in the preceding consecutive calls; each call
 * replaces the count map, so a text absent from one frame restarts at 1.
 */
package com.ixtelio.ocrexample.process

import com.mivonex.hemophilia.ocr.model.OrientedLine

class LineRepeatFilter(
    private val minCount: Int = 2
) {
    private var counts: MutableMap<String, Int> = mutableMapOf()

    companion object {
        fun normalizeLines(lines: List<OrientedLine>) = lines.map{ line ->
            OrientedLine(line.elements, line.boundingBox, OcrTextNormalizer.normalize2(line.text))
        }
    }

    private fun retainFrequentLines(lines: List<OrientedLine>): List<OrientedLine> {
        val newFrame = mutableMapOf<String, Int>()
        val out = mutableListOf<OrientedLine>()

        lines.forEach { line ->
            if (line.text.isNotEmpty()) {
                // With minCount 2, a text's first frame gives 1 and it is dropped, and the next
                // consecutive frame gives 2 and it is kept; a repeat within the same frame reads
                // the old map and gets the same count.
                val count = (counts[line.text] ?: 0) + 1
                newFrame[line.text] = count
                if (count >= minCount) {
                    out.add(line)
                }
            }
        }
        counts = newFrame
        return out
    }

    fun filterRepeatedLines(lines: List<OrientedLine>): List<OrientedLine> {
        return retainFrequentLines(lines)
    }

    fun clearCounts() = counts.clear()
}
