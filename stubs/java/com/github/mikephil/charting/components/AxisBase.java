// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): the
// settings of a chart axis. Written from the app's callers.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private boolean drawAxisLine = true;
    private float granularity = 1f;
    private int labelCount = 6;
    private boolean forceLabels;
    private ValueFormatter valueFormatter;
    private Float axisMinimum;
    private Float axisMaximum;
    private float calculatedMinimum = 0f;
    private float calculatedMaximum = 1f;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /**
     * Stores any count as given, unlike MPAndroidChart, which clamps it to 2..25; getLabelValues
     * here only raises it to at least 2.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The lowest value the axis shows, or NaN when it follows the data. */
    public float getAxisMinimum() {
        // MPAndroidChart returns the computed minimum here once the axis is calculated; this stub
        // keeps that value in getCalculatedMinimum instead.
        return axisMinimum == null ? Float.NaN : axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** The highest value the axis shows, or NaN when it follows the data. */
    public float getAxisMaximum() {
        return axisMaximum == null ? Float.NaN : axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    /** The text drawn for a value on this axis. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value);
        }
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    /** Sets the range the axis shows from the data's range, unless a minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        // MPAndroidChart also adds the axis space settings and widens both ends by 1 when the
        // range is zero; this stub only moves the maximum to minimum + 1, so data 5..5 gives 5..6,
        // not 4..6.
        calculatedMinimum = axisMinimum != null ? axisMinimum : dataMin;
        calculatedMaximum = axisMaximum != null ? axisMaximum : dataMax;
        if (calculatedMaximum <= calculatedMinimum) {
            calculatedMaximum = calculatedMinimum + 1f;
        }
    }

    public float getCalculatedMinimum() {
        return calculatedMinimum;
    }

    public float getCalculatedMaximum() {
        return calculatedMaximum;
    }

    /** The values labels and grid lines are drawn at. */
    public float[] getLabelValues() {
        final int count = Math.max(labelCount, 2);
        final float range = calculatedMaximum - calculatedMinimum;
        if (forceLabels) {
            final float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = calculatedMinimum + range / (count - 1) * i;
            }
            return values;
        }
        float step = range / (count - 1);
        if (granularity > 0f) {
            step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
        }
        final List<Float> list = new ArrayList<>();
        for (float v = (float) Math.ceil(calculatedMinimum / step) * step; v <= calculatedMaximum + step / 1000f; v += step) {
            list.add(v);
        }
        final float[] values = new float[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = list.get(i);
        }
        return values;
    }
}
