package com.ixtelio.ocrexample.process

import com.mivonex.hemophilia.ocr.analyzer.TextProcessor
import com.mivonex.hemophilia.ocr.model.MyTextBlock
import com.mivonex.hemophilia.ocr.model.RecognizerElement

/**
 * TextProcessor for OCR on product labels.
 *
 * Pipeline:
 *   1. Convert the recognized blocks to a flat RecognizerElement list
 *   2. Group elements into fields
 *   3. Filter lines, including lines repeated across frames
 *   4. Group fields into text lines
 *   5. Pass the line texts to the text stabilizer
 */
class OcrLabelProcessor : TextProcessor {

    /**
     * Repeat counts persist across recognize calls and are only cleared in reset.
     */
    private val merger: LineRepeatFilter = LineRepeatFilter(minCount = 2)
    private val textAssembler = TextStabilizer()

    private var recognizeCount = 0

    override fun isReady(): Boolean = true

    // No barcode scanning
    override fun recognizeBarcode(barcode: String): Map<String, String>? = null

    /**
     * This runs once per frame. Through merger and textAssembler, the result also depends on
     * earlier frames.
     */
    override fun recognize(blocks: List<MyTextBlock>): Map<String, String>? {
        val elements = toRecognizerElements(blocks)
        return buildLabelMap(elements)
    }

    // =========================================================================
    // Core pipeline
    // =========================================================================

    private fun buildLabelMap(rawElements: List<RecognizerElement>): Map<String, String>? {
        // Step 1: group elements into logical fields
        val elements = OcrLayoutMerger.groupElements(rawElements)                // returns fields

        // Step 2: normalize the line texts
        val filteredLines = LineRepeatFilter.normalizeLines(elements)

        // Step 3: drop repeated lines, then group the fields into text lines
        val fields = OcrLayoutMerger.groupLines(merger.filterRepeatedLines(filteredLines))

        // Fields mapped to frame for stabilization
        recognizeCount++
        val lines = fields.map { it.text }

        // Step 4: stabilize output text
        return textAssembler.stabilize(lines)
    } // buildLabelMap


    /**
     * All cross-frame state is cleared so that the next label is not filtered or stabilized
     * against the previous one's lines.
     */
    override fun reset() {
        merger.clearCounts()
        textAssembler.reset()
        recognizeCount = 0
    } // reset


    /**
     * Closing only drops state; nothing else is released here.
     */
    override fun close() = reset()


    // =========================================================================
    // Conversion: MyTextBlock tree → flat RecognizerElement list
    // =========================================================================

    private fun toRecognizerElements(blocks: List<MyTextBlock>): List<RecognizerElement> {
        val result = mutableListOf<RecognizerElement>()

        // Blocks, lines and elements are flattened in recognizer order, and the later grouping
        // receives them in that order.
        for (block in blocks) {
            for (line in block.lines) {
                for (element in line.elements) {
                    result += RecognizerElement(
                        text = element.text,
                        boundingBox = listOf(
                            element.boundingBox.left,
                            element.boundingBox.top,
                            element.boundingBox.right,
                            element.boundingBox.bottom
                        )
                    )
                }
            }
        }

        return result
    } // toRecognizerElements

}
