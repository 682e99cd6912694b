/*
 * Converts recognized text blocks into RawBlock records holding the block text, its bounding box
 * and every element from all its lines, then wraps them in RawBlockToSend and serializes them with
 * Gson into one JSON string.
 */
package com.mivonex.hemophilia.ocr.utils

import com.google.gson.Gson
import com.mivonex.hemophilia.ocr.model.MyElement
import com.mivonex.hemophilia.ocr.model.MyTextBlock
import com.mivonex.hemophilia.ocr.model.RawBlock
import com.mivonex.hemophilia.ocr.model.RawBlockToSend
import com.mivonex.hemophilia.ocr.model.RawElement

object OCRLogGenerator {
    private fun createRawElement(element: MyElement): RawElement {
        return RawElement(
            element.text,
            element.boundingBox
        )
    }

    private fun createRawBlock(block: MyTextBlock, elements: List<RawElement>): RawBlock {
        return RawBlock(
            block.text,
            block.boundingBox,
            elements
        )
    }

    fun generateRawJson(allBlocks: List<MyTextBlock>): String {
        val rawBlocks = mutableListOf<RawBlock>()
        allBlocks.filterNotNull().forEach { line ->
            val rawElements = mutableListOf<RawElement>()
            // Line boundaries are dropped: a block whose lines hold 2 and 3 elements yields one
            // RawBlock with 5 elements in line order.
            line.lines.forEach { line ->
                line.elements.forEach { element ->
                    rawElements.add(createRawElement(element))
                }
            }
            rawBlocks.add(createRawBlock(line, rawElements))
        }
        val gson = Gson()
        val blockToSend = RawBlockToSend(rawBlocks)
        val line = gson.toJson(blockToSend)
        return line
    }
}
