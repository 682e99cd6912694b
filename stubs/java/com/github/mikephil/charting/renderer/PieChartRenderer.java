// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): draws
// the slices, the hole with its center text, and the values of a PieChart. Written from the app's
// callers.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {

    protected PieChart mChart;
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        centerTextPaint.setTextSize(12f * Resources.getSystem().getDisplayMetrics().density);
    }

    private PieDataSet dataSet() {
        final PieData data = mChart.getData();
        return data == null ? null : data.getDataSetByIndex(0);
    }

    @Override
    public void drawData(Canvas c) {
        final PieDataSet dataSet = dataSet();
        if (dataSet == null) {
            return;
        }
        final MPPointF center = mChart.getCenterCircleBox();
        final float radius = mChart.getRadius();
        final float[] drawAngles = mChart.getDrawAngles();
        final float[] absoluteAngles = mChart.getAbsoluteAngles();
        final float phaseY = mAnimator.getPhaseY();
        final RectF oval = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        for (int i = 0; i < drawAngles.length; i++) {
            final float start = (mChart.getRotationAngle() + absoluteAngles[i] - drawAngles[i]) * phaseY;
            mRenderPaint.setColor(dataSet.getColor(i));
            // Slices meet edge to edge: unlike MPAndroidChart, the data set's slice space and
            // selection shift are not applied.
            c.drawArc(oval, start, drawAngles[i] * phaseY, true, mRenderPaint);
        }
        if (!mChart.isDrawHoleEnabled()) {
            return;
        }
        final float holeRadius = radius * mChart.getHoleRadius() / 100f;
        holePaint.setColor(mChart.getHoleColor());
        c.drawCircle(center.x, center.y, holeRadius, holePaint);
        final CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && text != null && text.length() > 0) {
            final int width = Math.max(1, (int) (holeRadius * 1.4f));
            final StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), centerTextPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            c.save();
            c.translate(center.x - width / 2f, center.y - layout.getHeight() / 2f);
            layout.draw(c);
            c.restore();
        }
    }

    /** Writes each slice's value (in percent when the chart uses percent values) in its middle. */
    @Override
    public void drawValues(Canvas c) {
        final PieDataSet dataSet = dataSet();
        if (dataSet == null || !dataSet.isDrawValuesEnabled()) {
            return;
        }
        final MPPointF center = mChart.getCenterCircleBox();
        final float[] drawAngles = mChart.getDrawAngles();
        final float[] absoluteAngles = mChart.getAbsoluteAngles();
        final float radius = mChart.getRadius();
        final float hole = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        final float position = (radius + hole) / 2f;
        float total = 0f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            total += Math.abs(dataSet.getEntryForIndex(i).getValue());
        }
        mValuePaint.setColor(dataSet.getValueTextColor());
        mValuePaint.setTextSize(dataSet.getValueTextSize() * Resources.getSystem().getDisplayMetrics().density);
        mValuePaint.setTypeface(dataSet.getValueTypeface());
        // Only values are written; MPAndroidChart also draws each entry's label when entry labels
        // are enabled.
        for (int i = 0; i < drawAngles.length; i++) {
            final PieEntry entry = dataSet.getEntryForIndex(i);
            final float value = mChart.isUsePercentValuesEnabled() && total > 0f
                    ? entry.getValue() / total * 100f : entry.getValue();
            final String text = dataSet.getValueFormatter() != null
                    ? dataSet.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
            final double angle = Math.toRadians(
                    (mChart.getRotationAngle() + absoluteAngles[i] - drawAngles[i] / 2f) * mAnimator.getPhaseY());
            c.drawText(text, center.x + (float) Math.cos(angle) * position,
                    center.y + (float) Math.sin(angle) * position, mValuePaint);
        }
    }
}
