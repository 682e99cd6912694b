/*
 * Draws every bar of a bar chart as a rounded rectangle in one fixed color, in place of the data
 * set's own colors. It prepares the bar buffer as the base renderer does and converts its values
 * to pixels. It then walks the bars, draws those inside the viewport and adds an outline when the
 * data set has a border width.
 */
package com.mivonex.hemophilia.utils.graphutils.renderer

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class RoundedBarChartRenderer(
    chart: BarChart,
    private val color: Int,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, i: Int) {
        val trans: Transformer = mChart.getTransformer(dataSet.axisDependency)
        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = dataSet.barBorderWidth
        val phaseX: Float = mAnimator.phaseX
        val phaseY: Float = mAnimator.phaseY
        val buffer: BarBuffer = mBarBuffers[i]
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(i)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)

        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)

        val buffers = buffer.buffer

        // The buffer holds four floats per bar (left, top, right, bottom), so j steps by 4.
        var j = 0
        while (j < buffer.size()) {
            // Bars whose right edge is left of the viewport are skipped, and the first bar whose
            // left edge is past the viewport's right edge ends the loop.
            if (mViewPortHandler.isInBoundsLeft(buffers[j + 2])) {
                if (!mViewPortHandler.isInBoundsRight(buffers[j])) break
                mRenderPaint.color = color
                val rectF = RectF(buffers[j], buffers[j + 1], buffers[j + 2], buffers[j + 3])
                // All eight radii are 16, so the bottom corners are rounded as well as the top
                // ones.
                val radius = floatArrayOf(16f, 16f, 16f, 16f, 16f, 16f, 16f, 16f)

                val path = Path()
                path.addRoundRect(rectF, radius, Path.Direction.CW)
                c.drawPath(path, mRenderPaint)

                if (dataSet.barBorderWidth > 0) {
                    c.drawPath(path, mBarBorderPaint)
                }
            }

            j += 4
        }

    }
}
