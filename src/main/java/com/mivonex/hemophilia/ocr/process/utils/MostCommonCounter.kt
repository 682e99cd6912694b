/*
 * Keeps the last bufferSize strings in a ring buffer with a count of each. add overwrites the
 * oldest slot, decrementing the evicted string first so counts match the buffer; getMostFrequent
 * scans newest to oldest, so ties go to the older string.
 */
package com.mivonex.hemophilia.ocr.process.utils

class MostCommonCounter(
    private val bufferSize: Int = 5
) {

    private var currentIndex = 0
    private val buffer = arrayOfNulls<String>(bufferSize)
    private val countMap = mutableMapOf<String, Int>()

    /**
     * Add value to buffer and return its current count
     */
    fun add(text: String): Int {

        // Decrement the count of the value being replaced
        buffer[currentIndex]?.let { old ->
            countMap[old] = maxOf(0, (countMap[old] ?: 0) - 1)
        }

        // Add new value
        buffer[currentIndex] = text
        countMap[text] = (countMap[text] ?: 0) + 1

        currentIndex = (currentIndex + 1) % bufferSize

        return countMap[text] ?: 0
    }

    fun getMostFrequent(): String? {

        var bestText: String? = null
        var bestCount = 0

        for (i in 0 until bufferSize) {
            // With bufferSize 5 and currentIndex 2, indices run 1, 0, 4, 3, 2.
            val index = (currentIndex - i - 1 + bufferSize) % bufferSize // start from the most recent index
            val text = buffer[index]
            if (text != null) {
                val count = countMap[text] ?: 0
                if (count >= bestCount) {
                    bestCount = count
                    bestText = text
                }
            }
        }

        return bestText
    }

    fun recentValue(): String? {
        // Before any add this reads slot bufferSize-1, which is still null.
        val index = (currentIndex - 1 + bufferSize) % bufferSize
        return buffer[index]
    }

}
