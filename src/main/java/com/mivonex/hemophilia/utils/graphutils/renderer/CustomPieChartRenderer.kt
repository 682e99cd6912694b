/*
 * Replaces the pie chart's value drawing with one rounded black box per slice, placed along the
 * slice's middle angle and showing its label and whole-number percentage. A label containing an
 * asterisk also gets a red tag drawn inside the right end of the box, behind the text after the
 * asterisk. Only the first data set is drawn.
 */
package com.mivonex.hemophilia.utils.graphutils.renderer

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.cos
import kotlin.math.sin

class CustomPieChartRenderer(
    chart: PieChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : PieChartRenderer(chart, animator, viewPortHandler) {

    private val backgroundPaint = Paint().apply {
        color = Color.parseColor("#000000") // Background color for the text box
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val backgroundBleedTagPaint = Paint().apply {
        color = Color.parseColor("#BE1A31")
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val valuePaint = Paint().apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 32f
        isAntiAlias = true
    }

    @SuppressLint("DrawAllocation")
    override fun drawValues(c: Canvas) {
        val data = mChart.data ?: return
        val dataSet = data.getDataSetByIndex(0) as? PieDataSet ?: return

        val drawAngles = mChart.drawAngles
        val absoluteAngles = mChart.absoluteAngles
        val center = mChart.centerCircleBox
        val radius = mChart.radius
        val rotationAngle = mChart.rotationAngle

        val phaseY = mAnimator.phaseY

        // Labels sit at 60 percent of the radius, so a radius of 250 puts them 150 pixels from the
        // center.
        val position = radius - (radius / 2.5f)

        for (i in 0 until dataSet.entryCount) {
            val entry = dataSet.getEntryForIndex(i)
            // Every entry needs a label, since a null label throws here.
            val label = entry.label!!

            // A label of the form "text*suffix" is shown with a bleed tag
            val value = if (label.contains("*")) {
                // Only the text before the first asterisk and the text between the first and
                // second asterisks are used.
                val text1 = label.split("*")[0]
                val text2 = label.split("*")[1]
                "$text1 · ${entry.value.toInt()}%   $text2"
            } else {
                "$label · ${entry.value.toInt()}%"
            }

            // absoluteAngles is cumulative, so subtracting half the slice's own sweep gives its
            // middle. With slices of 90 and 270 degrees and a rotation of 270, the first label
            // lands at 90 + 270 - 45 = 315 degrees.
            val angle = absoluteAngles[i] + rotationAngle - drawAngles[i] / 2f

            val textWidth: Float = valuePaint.measureText(value)

            // Multiplying the angle by phaseY makes the labels sweep around from zero while the
            // chart animates in.
            val xText = center.x + cos(Math.toRadians((angle * phaseY).toDouble())).toFloat() * position
            val yText = center.y + sin(Math.toRadians((angle * phaseY).toDouble())).toFloat() * position

            val padding = 20f
            val boxHeight = 60f

            val rectLeft = xText - textWidth / 2 - padding
            val rectRight = xText + textWidth / 2 + padding
            val rectTop = yText - boxHeight / 2
            val rectBottom = yText + boxHeight / 2
            c.drawRoundRect(RectF(rectLeft, rectTop, rectRight, rectBottom), 20f, 20f, backgroundPaint)

            if (label.contains("*")) {
                val text2Width = valuePaint.measureText("BLEED")

                // The tag's right edge lands 10 pixels past the end of the text, and its width is
                // the word BLEED plus 10 pixels on each side, so it sits behind the trailing
                // suffix.
                val rectLeft2 = textWidth / 2 + xText - text2Width - 10f
                val rectTop2 = rectTop + 10f
                val rectBottom2 = rectBottom - 10f
                c.drawRoundRect(
                    RectF(
                        rectLeft2,
                        rectTop2,
                        text2Width + rectLeft2 + 10f * 2,
                        rectBottom2
                    ),
                    10f, 10f, backgroundBleedTagPaint
                )
            }

            // The text is drawn after both boxes so it stays on top, and lowering the baseline by
            // a third of the text size (about 10.7 for size 32) roughly centers it vertically in
            // the box.
            c.drawText(value, xText, yText + (valuePaint.textSize / 3), valuePaint)
        }
    }
}
