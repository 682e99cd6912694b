/*
 * Accumulates fields parsed from each frame's texts and returns the most frequent value per key
 * once some field has kept its value for 10 counted frames; otherwise it returns null. A key's
 * streak drops to 0 whenever a new value differs from that counter's most recent one. Every call
 * that gets past the reset checks adds 1 to each streak.
 */
package com.ixtelio.ocrexample.process

import com.mivonex.hemophilia.ocr.process.utils.MostCommonCounter

class TextStabilizer {
    private val streaks = mutableMapOf<String, Int>()
    private val counters = mutableMapOf<String, MostCommonCounter>()
    private var frameCount = 0
    private var hasData = false

    // --- Public API ---
    fun stabilize(texts: List<String>): Map<String, String>? {
        var parsedAny = false

        texts.forEach { raw ->
            val parsed = ProductLabelParser.parse(raw)
            parsed?.forEach { (k, v) ->
                val counter = counters.getOrPut(k) { MostCommonCounter(5) }
                val prev = counter.recentValue()
                if (v != prev) {
                    streaks[k] = 0
                }
                counter.add(v.toString())
            }
            if (parsed != null) parsedAny = true
        }

        if (parsedAny) hasData = true
        if (!hasData) return null

        if (parsedAny) {
            // reset life if we saw any parsed data this frame
            frameCount = 0
        } else {
            frameCount++
        }
        // frameCount counts consecutive calls without parsed data since the last data; reaching
        // the limit clears all state.
        if (frameCount == ProcessLimits.getMaxCount()) {
            reset(); return null
        }

        streaks.keys.forEach { k -> streaks[k] = streaks[k]!! + 1 }
        // stable once any key has kept its value for 10 frames
        val stable = streaks.values.any { it >= 10 }
        return if (stable) collectStableValues() else null
    }

    fun reset() {
        streaks.clear()
        counters.clear()
        frameCount = 0
        hasData = false
    }

    // --- Helpers ---
    private fun collectStableValues() =
        counters.mapNotNull { (k, counter) -> counter.getMostFrequent()?.let { k to it } }.toMap()
}
