/*
 * Converts ML Kit text blocks into the app's own block, line and element models, copying each
 * bounding box into a new Rect. fromTextBlocks keeps the full hierarchy. fromTextBlocksInsideRect
 * walks the same three levels but keeps only the parts whose boxes touch a given region. Both
 * shift every element angle by the same offset.
 */
package com.mivonex.hemophilia.ocr.model

import com.google.mlkit.vision.text.Text

import android.graphics.Rect

object MyText {
    private val nullRect = Rect(-1, -1, -1, -1)
    /**
     * Subtracting this value adds 90 to each ML Kit element angle, so 0 is stored as 90 and -90 as
     * 0.
     */
    private val DEFAULT_ANGLE = -90
    // 检查两个矩形是否重叠的辅助函数
    private fun rectsOverlap(rect1: Rect?, rect2: Rect): Boolean {
        // A missing box counts as no overlap, so the region filter drops any part that has no box.
        if (rect1 == null) return false
        // Edges are inclusive, so rectangles that only share a border still overlap, for example
        // one with right 10 and another with left 10.
        if (rect1.right < rect2.left) return false
        if (rect1.left > rect2.right) return false
        if (rect1.bottom < rect2.top) return false
        if (rect1.top > rect2.bottom) return false
        return true
    }
    fun fromTextBlocks(blocks: List<Text.TextBlock>): List<MyTextBlock> {
        val myBlocks = mutableListOf<MyTextBlock>()
        for (block in blocks) {
            val myLines = mutableListOf<MyLine>()
            for (line in block.lines) {
                val myElements = mutableListOf<MyElement>()
                for (element in line.elements) {
                    val myElement = MyElement(element.text,
                        element.boundingBox?.let { rect -> Rect(rect.left, rect.top, rect.right, rect.bottom) }
                        ?: Rect(0, 0, 0, 0), element.confidence, element.angle - DEFAULT_ANGLE)
                    myElements.add(myElement)
                }
                val myLine = MyLine(myElements,
                    line.boundingBox?.let { rect -> Rect(rect.left, rect.top, rect.right, rect.bottom) }
                    ?: Rect(0, 0, 0, 0), line.confidence
                )
                myLines.add(myLine)
            }
            val myBlock = MyTextBlock(myLines,
                block.boundingBox?.let { rect -> Rect(rect.left, rect.top, rect.right, rect.bottom) }
                ?: Rect(0, 0, 0, 0)
            )
            myBlocks.add(myBlock)
        }
        return myBlocks
    }

    /**
     * Filtering runs from the top down: a block or line whose own box misses the region is skipped
     * without checking its children, and kept parts keep their full, unclipped boxes.
     */
    fun fromTextBlocksInsideRect(blocks: List<Text.TextBlock>, rect: Rect): List<MyTextBlock> {
        val myBlocks = blocks.mapNotNull lineMapping@{ block ->
            if (!rectsOverlap(block.boundingBox, rect)) return@lineMapping null
            val myLines = block.lines.mapNotNull elementMapping@{ line ->
                if (!rectsOverlap(line.boundingBox, rect)) return@elementMapping null
                val myElements = line.elements.mapNotNull { element ->
                    if (!rectsOverlap(element.boundingBox, rect)) return@mapNotNull null
                    MyElement(element.text,
                        element.boundingBox?.let { Rect(it.left, it.top, it.right, it.bottom) } ?: Rect(0, 0, 0, 0),
                        element.confidence, element.angle - DEFAULT_ANGLE)
                }
                // A line with no overlapping elements is dropped, and so is a block with no
                // surviving lines, so no empty containers are returned.
                if (myElements.isEmpty()) return@elementMapping null
                MyLine(myElements, line.boundingBox?.let { Rect(it.left, it.top, it.right, it.bottom) } ?: Rect(0, 0, 0, 0), line.confidence)
            }
            if (myLines.isEmpty()) return@lineMapping null
            MyTextBlock(myLines, block.boundingBox?.let { Rect(it.left, it.top, it.right, it.bottom) } ?: Rect(0, 0, 0, 0))
        }
        return myBlocks
    }
}
