// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): draws
// the grid lines, labels and limit lines of a bar chart's y axis. Written from the app's callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends Renderer {

    protected YAxis mYAxis;
    protected Transformer mTrans;
    protected Paint mLimitLinePaint;
    protected Paint mAxisLabelPaint;
    protected Paint mGridPaint;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler);
        mYAxis = yAxis;
        mTrans = trans;
        mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        // Grid lines are always gray and 1 px wide in this stub, whereas MPAndroidChart sets the
        // grid paint from the axis's grid colour and grid line width each time it draws.
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(1f);
    }

    /**
     * Draws a line for every label value without checking whether the axis or its grid lines are
     * enabled, unlike MPAndroidChart, which skips them when either is off.
     */
    public void renderGridLines(Canvas c) {
        for (float value : mYAxis.getLabelValues()) {
            final float y = (float) mTrans.getPixelForValues(0f, value).y;
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        final boolean right = mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT;
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
        final float gap = mYAxis.getTextSize() / 2f;
        final float x = right ? mViewPortHandler.contentRight() + gap : mViewPortHandler.contentLeft() - gap;
        for (float value : mYAxis.getLabelValues()) {
            final float y = (float) mTrans.getPixelForValues(0f, value).y;
            c.drawText(mYAxis.getFormattedLabel(value), x, y + mYAxis.getTextSize() / 3f, mAxisLabelPaint);
        }
    }

    public void renderLimitLines(Canvas c) {
        for (LimitLine limitLine : mYAxis.getLimitLines()) {
            if (!limitLine.isEnabled()) {
                continue;
            }
            final float y = (float) mTrans.getPixelForValues(0f, limitLine.getLimit()).y;
            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(limitLine.getLineColor());
            mLimitLinePaint.setStrokeWidth(limitLine.getLineWidth());
            mLimitLinePaint.setPathEffect(limitLine.getDashPathEffect());
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLimitLinePaint);
            mLimitLinePaint.setPathEffect(null);
            final String label = limitLine.getLabel();
            if (label != null && !label.isEmpty()) {
                mLimitLinePaint.setStyle(Paint.Style.FILL);
                mLimitLinePaint.setColor(limitLine.getTextColor());
                mLimitLinePaint.setTextSize(limitLine.getTextSize());
                final boolean left = limitLine.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                mLimitLinePaint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
                final float x = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
                c.drawText(label, x, y - limitLine.getLineWidth() - 4f, mLimitLinePaint);
                mLimitLinePaint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }
}
