/*
 * Draws the Y axis limit lines itself. Each enabled line becomes a horizontal path across the
 * content area, followed by its label on a rounded dark box at the left edge just above the line.
 * Both steps reuse the base class's mLimitLinePaint, switching it from stroke to fill, so the line
 * has to be drawn before its label.
 */
package com.mivonex.hemophilia.utils.graphutils.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomYAxisRenderer(
    viewPortHandler: ViewPortHandler?,
    yAxis: YAxis?,
    transformer: Transformer?
) : YAxisRenderer(viewPortHandler, yAxis, transformer) {

    private val labelBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#14183F") // Background color for the label box
    }
    private val labelPadding = 8f // Padding around the text

    override fun renderLimitLines(c: Canvas) {
        // Retrieve the limit lines and return early if there are none
        val limitLines = mYAxis?.limitLines ?: return

        for (limitLine in limitLines) {
            if (limitLine.isEnabled) {
                // Only the y pixel is used; the x value 0 does not matter because the line spans
                // the full content width.
                val position = mTrans.getPixelForValues(0f, limitLine.limit)
                val lineYPosition = position.y.toFloat()

                // Draw the limit line
                drawLimitLine(c, limitLine, lineYPosition)

                // Draw the label with background
                renderLimitLineLabelWithBackground(c, limitLine, lineYPosition)
            }
        }
    }

    private fun drawLimitLine(c: Canvas, limitLine: LimitLine, yPosition: Float) {
        // Apply the limit line's color, width and dash effect
        mLimitLinePaint.style = Paint.Style.STROKE
        mLimitLinePaint.color = limitLine.lineColor
        mLimitLinePaint.strokeWidth = limitLine.lineWidth
        // The dash effect is cleared right after drawing so that the label text, drawn with the
        // same paint, is not dashed.
        mLimitLinePaint.pathEffect = limitLine.dashPathEffect

        val linePath = Path().apply {
            moveTo(mViewPortHandler.contentLeft(), yPosition)
            lineTo(mViewPortHandler.contentRight(), yPosition)
        }
        c.drawPath(linePath, mLimitLinePaint)

        // Reset PathEffect for other drawing operations
        mLimitLinePaint.pathEffect = null
    }

    private fun renderLimitLineLabelWithBackground(c: Canvas, limitLine: LimitLine, yPosition: Float) {
        val label = limitLine.label
        if (!label.isNullOrEmpty()) {
            // Setup paint for text
            mLimitLinePaint.style = Paint.Style.FILL
            mLimitLinePaint.color = limitLine.textColor
            mLimitLinePaint.textSize = limitLine.textSize

            // Measure text bounds
            val textWidth = mLimitLinePaint.measureText(label)
            // The text size is used as the text height when sizing the box.
            val textHeight = mLimitLinePaint.textSize

            // Draw background for the label
            val backgroundRect = RectF(
                0f, // Left should align with the Y-axis label position
                yPosition - textHeight - labelPadding - 20f,
                textWidth + 2 * labelPadding, // Width of padded text box
                (yPosition - 20f + labelPadding * 1.2).toFloat() // Adjust to include padding
            )

            // With text size 30 and a line at y = 200, the box spans y 142 to 189.6 and x 0 to the
            // text width plus 16, and the text baseline sits at 180, 20 pixels above the line.
            c.drawRoundRect(backgroundRect, 10f, 10f, labelBackgroundPaint)

            // Draw the text label over the background
            c.drawText(label, labelPadding, yPosition - 20f, mLimitLinePaint)
        }
    }
}
