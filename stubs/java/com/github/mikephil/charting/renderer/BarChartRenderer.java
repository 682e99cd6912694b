// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): draws
// the bars of a BarChart. Written from the app's callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {

    protected BarChart mChart;
    protected BarBuffer[] mBarBuffers = new BarBuffer[0];
    protected Paint mBarBorderPaint;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawData(Canvas c) {
        final BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        if (mBarBuffers.length != data.getDataSetCount()) {
            mBarBuffers = new BarBuffer[data.getDataSetCount()];
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            // MPAndroidChart draws a set only when it is visible; this stub checks no visibility
            // and draws every set that has entries.
            final IBarDataSet dataSet = data.getDataSetByIndex(i);
            final int size = dataSet.getEntryCount() * 4;
            if (mBarBuffers[i] == null || mBarBuffers[i].size() != size) {
                mBarBuffers[i] = new BarBuffer(size);
            }
            if (dataSet.getEntryCount() > 0) {
                drawDataSet(c, dataSet, i);
            }
        }
    }

    /**
     * MPAndroidChart's drawDataSet also draws bar shadows when the chart enables them; this stub
     * never draws shadows.
     */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        final Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(dataSet.getBarBorderWidth());
        final BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);
        final float[] pts = buffer.buffer;
        for (int j = 0; j < buffer.size(); j += 4) {
            if (!mViewPortHandler.isInBoundsLeft(pts[j + 2])) {
                continue;
            }
            if (!mViewPortHandler.isInBoundsRight(pts[j])) {
                break;
            }
            mRenderPaint.setColor(dataSet.getColor(j / 4));
            c.drawRect(pts[j], pts[j + 1], pts[j + 2], pts[j + 3], mRenderPaint);
            if (dataSet.getBarBorderWidth() > 0f) {
                c.drawRect(pts[j], pts[j + 1], pts[j + 2], pts[j + 3], mBarBorderPaint);
            }
        }
    }

    /** This stand-in writes no values on the bars. */
    @Override
    public void drawValues(Canvas c) {
    }
}
