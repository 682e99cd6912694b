/*
 * Builds text lines from recognizer elements and text blocks from those lines, using axis-aligned
 * boxes held as [x1, y1, x2, y2]. Both public methods start with one group per input. They
 * repeatedly fold any later group that passes a geometric test into group i, rescanning from the
 * same i until nothing merges. Merged boxes are unions rebuilt with tangent 0 and a midpoint, and
 * that midpoint and tangent feed the distance test for later line merges. Elements inside a line
 * are ordered by left edge, and lines inside a block by bottom edge.
 */
package com.ixtelio.ocrexample.process

import com.mivonex.hemophilia.ocr.model.OrientedBlock
import com.mivonex.hemophilia.ocr.model.OrientedBoundingBox
import com.mivonex.hemophilia.ocr.model.OrientedLine
import com.mivonex.hemophilia.ocr.model.OrientedTextElement
import com.mivonex.hemophilia.ocr.model.RecognizerElement
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

object OcrLayoutMerger {

    // ---------- Public API ----------
    fun groupElements(
        elements: List<RecognizerElement>,
        gapThreshold: Double = 0.6,     // max squared distance from the line = 0.6 x height²
        lineTolerance: Double = 1.5     // max horizontal gap = 1.5 x height
    ): List<OrientedLine> {
        val elementsDynamic = elements.map { OrientedTextElement(it.text, it.boundingBox.toOrientedBox()) }
        val lines = elementsDynamic
            .map { OrientedLine(mutableListOf(it), it.boundingBox, it.text) }
            .toMutableList()

        // Iteratively merge while any pair is aligned
        var i = 0
        while (i < lines.size - 1) {
            var merged = false
            var j = i + 1
            while (j < lines.size) {
                // After a merge, line i has grown, so pairs rejected earlier may now pass;
                // breaking and restarting j at i + 1 rechecks them, and i only advances once a
                // full scan merges nothing.
                if (linesAligned(lines[i], lines[j], gapThreshold, lineTolerance)) {
                    mergeLines(lines[i], lines[j])
                    lines.removeAt(j) // remove the merged line
                    merged = true
                    break             // restart scanning with same i
                } else j++
            }
            if (!merged) i++
        }

        return lines
    }

    fun groupLines(
        lines: List<OrientedLine>,
        vPad: Double = 2.75,
        hPad: Double = 0.50
    ): List<OrientedBlock> {
        val blocks = lines
            .map { OrientedBlock(mutableListOf(it), it.boundingBox, it.text) }
            .toMutableList()

        // Iteratively merge while any pair overlaps
        var i = 0
        while (i < blocks.size - 1) {
            var merged = false
            var j = i + 1
            while (j < blocks.size) {
                if (blocksOverlap(blocks[i], blocks[j], vPad, hPad)) {
                    mergeBlocks(blocks[i], blocks[j])
                    blocks.removeAt(j) // remove the merged block
                    merged = true
                    break             // restart scanning with same i
                } else j++
            }
            if (!merged) i++
        }

        // mergeBlocks only reorders lines and widens the box, so block text is built once here
        // from the final line order.
        return blocks.map { OrientedBlock(it.lines, it.boundingBox, blockText(it)) }
    }

    // ---------- Merge line to line ----------
    private fun mergeLines(target: OrientedLine, other: OrientedLine) {
        other.elements.forEach { elt ->
            insertElement(target, elt)
        }
        target.boundingBox = unionBox(target.boundingBox.box, other.boundingBox.box).toOrientedBox()
        target.text = lineText(target)
        // The merged line collapses into one element carrying the joined text and union box, so a
        // later merge orders and spaces it as a single word.
        target.elements = mutableListOf(OrientedTextElement(target.text, target.boundingBox))
    }

    // ---------- Merge Block to Block ----------
    private fun mergeBlocks(target: OrientedBlock, other: OrientedBlock) {
        other.lines.forEach { line ->
            insertLine(target, line)
        }
    }

    private fun lineText(line: OrientedLine): String =
        when (line.elements.size) {
            0 -> ""
            1 -> line.elements.single().text
            else -> {
                line.elements.mapIndexed { i, elt ->
                    if (i == 0) elt.text
                    else if (isSameWord(line.elements[i - 1], line.elements[i])) elt.text
                    else " ${elt.text}"
                }.joinToString("")
            }
        }

    private fun insertElement(line: OrientedLine, elt: OrientedTextElement) {
        // Strict > places an element after any with the same left edge; -1 means none starts
        // further right.
        val index = line.elements.indexOfFirst { it.boundingBox.box[0] > elt.boundingBox.box[0] }
        if (index == -1) {
            // add at the end
            line.elements.add(elt)
        } else {
            line.elements.add(index, elt)
        }
    }

    private fun insertLine(block: OrientedBlock, line: OrientedLine) {
        // Lines stay sorted by bottom edge y2, and a line with an equal bottom edge goes after the
        // existing ones.
        val index = block.lines.indexOfFirst { it.boundingBox.box[3] > line.boundingBox.box[3] }
        if (index == -1) {
            // add at the end
            block.lines.add(line)
        } else {
            block.lines.add(index, line)
        }

        block.boundingBox = unionBox(block.boundingBox.box, line.boundingBox.box).toOrientedBox()
    }

    private fun unionBox(a: List<Number>, b: List<Number>): List<Int> {
        // Coordinates are truncated to Int; destructuring needs at least four values in each list.
        val (ax1, ay1, ax2, ay2) = a.map { it.toInt() }
        val (bx1, by1, bx2, by2) = b.map { it.toInt() }
        val x1 = min(ax1, bx1)
        val y1 = min(ay1, by1)
        val x2 = max(ax2, bx2)
        val y2 = max(ay2, by2)
        return listOf(x1, y1, x2, y2)
    }

    private fun isSameWord(a: OrientedTextElement, b: OrientedTextElement): Boolean {
        // For a left box [10, 0, 50, 20] the limit is 15, so a right box starting at x 60 (gap 10)
        // joins without a space and one at x 70 (gap 20) gets a space; overlapping boxes give a
        // negative gap and always join.
        val maxGlyphWidth = 0.75 * (a.boundingBox.box[3].toInt() - a.boundingBox.box[1].toInt())
        val gap = b.boundingBox.box[0].toInt() - a.boundingBox.box[2].toInt()
        return gap <= maxGlyphWidth
    }

    private fun blockText(block: OrientedBlock): String =
        when (block.lines.size) {
            0 -> ""
            1 -> block.lines.single().text
            else -> block.lines
                .mapNotNull { it.text.takeIf { t -> t.isNotEmpty() } }
                .joinToString("\n")
        }

    // ---------- Helpers for line -> line overlap ----------
    private fun linesAligned(a: OrientedLine, b: OrientedLine, gapThreshold: Double, lineTolerance: Double): Boolean {
        // Thresholds scale with the smaller height: for h 20 the squared midpoint distance must
        // stay under 240 and the horizontal gap under 30.
        val h = min(boxHeight(a.boundingBox.box), boxHeight(b.boundingBox.box)).toDouble()
        return boxesNear(a.boundingBox, b.boundingBox, h.pow(2) * gapThreshold, h * lineTolerance)
    }

    private fun distanceToLine(box: OrientedBoundingBox, point: List<Number>): Double {
        val angle = box.tangent
        val y0 = box.midpoint[1] - box.midpoint[0] * angle
        // Signed offset of the point from the line through the box midpoint with slope tangent;
        // dividing its square by tangent² + 1 gives the squared perpendicular distance, which for
        // tangent 0 is the squared vertical distance between midpoints.
        val errorLine = point[0].toDouble() * angle - point[1].toDouble() + y0
        return errorLine.pow(2) / (angle.pow(2) + 1)
    }

    private fun boxesNear(a: OrientedBoundingBox, b: OrientedBoundingBox, gapThreshold: Double, lineTolerance: Double): Boolean {
        val d = distanceToLine(a, b.midpoint)
        val l = horizontalOverlap(a.box, b.box)
        return d < gapThreshold && l < lineTolerance
    }

    /**
     * Returns the horizontal gap between the boxes, or 0 when they overlap: [0, 50] and [60, 90]
     * give 60 - 50 = 10.
     */
    private fun horizontalOverlap(a: List<Number>, b: List<Number>): Double =
        max(0.0, (max(a[0].toInt(), b[0].toInt()) - min(a[2].toInt(), b[2].toInt())).toDouble())

    // ---------- Helpers for block --> block overlap ----------
    private fun blocksOverlap(a: OrientedBlock, b: OrientedBlock, vPad: Double, hPad: Double): Boolean {
        for (la in a.lines) {
            for (lb in b.lines) {
                // Uses the taller line; for h 20 the defaults require a vertical gap under 55 and
                // a horizontal gap under 10, and a single such line pair is enough to merge the
                // blocks.
                val h = max(boxHeight(la.boundingBox.box), boxHeight(lb.boundingBox.box))
                val v = verticalOverlap(la.boundingBox.box, lb.boundingBox.box)
                val hr = horizontalOverlap(la.boundingBox.box, lb.boundingBox.box)
                if (v < vPad * h && hr < hPad * h) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Vertical gap between the boxes, 0 when their y ranges overlap.
     */
    private fun verticalOverlap(a: List<Number>, b: List<Number>): Double =
        max(0.0, (max(a[1].toInt(), b[1].toInt()) - min(a[3].toInt(), b[3].toInt())).toDouble())

    // ---------- Box utils ----------
    private fun boxHeight(box: List<Number>): Int = box[3].toInt() - box[1].toInt()

    /**
     * The x midpoint uses integer division before conversion while y divides as double, so [0, 0,
     * 5, 5] gets midpoint (2.0, 2.5).
     */
    private fun List<Int>.toOrientedBox(): OrientedBoundingBox {
        val box = this
        return OrientedBoundingBox(
            box = box,
            tangent = 0.0,
            midpoint = listOf(((box[0].toInt() + box[2].toInt()) / 2).toDouble(), (box[1].toInt() + box[3].toInt()) / 2.0)
        )
    }
}
