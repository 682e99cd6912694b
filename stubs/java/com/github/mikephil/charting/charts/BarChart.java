// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): a bar
// chart with an x axis, two y axes and limit lines; a tap on a bar selects it. Zoom settings are
// kept only. Written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer rightAxisTransformer = new Transformer(mViewPortHandler);
    private final Paint xLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private YAxisRenderer axisRendererLeft = new YAxisRenderer(mViewPortHandler, axisLeft, leftAxisTransformer);
    private YAxisRenderer axisRendererRight = new YAxisRenderer(mViewPortHandler, axisRight, rightAxisTransformer);
    private boolean fitBars;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;

    public BarChart(Context context) {
        super(context);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getBarData() {
        return mData;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? rightAxisTransformer : leftAxisTransformer;
    }

    /** No axis of this stand-in is drawn upside down. */
    public boolean isInverted(YAxis.AxisDependency which) {
        return false;
    }

    public void setRendererRightYAxis(YAxisRenderer renderer) {
        axisRendererRight = renderer;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    /** Works out the value ranges and the content rectangle from the data and the axes. */
    private void prepare() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = 0f;
        float yMax = 0f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            final IBarDataSet dataSet = mData.getDataSetByIndex(i);
            for (int j = 0; j < dataSet.getEntryCount(); j++) {
                final BarEntry entry = dataSet.getEntryForIndex(j);
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 0f;
        }
        // With fitBars off, MPAndroidChart does not pad the x range, so the outer bars are cut in
        // half at the chart's edges; here the range is still padded by 0.5 on each side.
        final float half = fitBars ? mData.getBarWidth() / 2f : 0.5f;
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
        final float margin = dpToPx(8f);
        float bottom = margin + getExtraBottomOffset();
        float top = margin;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += xAxis.getTextSize() * 1.5f;
            } else {
                top += xAxis.getTextSize() * 1.5f;
            }
        }
        mViewPortHandler.restrainViewPort(margin + labelsWidth(axisLeft), top, margin + labelsWidth(axisRight), bottom);
        leftAxisTransformer.prepare(xMin - half, xMax + half, axisLeft.getCalculatedMinimum(), axisLeft.getCalculatedMaximum());
        rightAxisTransformer.prepare(xMin - half, xMax + half, axisRight.getCalculatedMinimum(), axisRight.getCalculatedMaximum());
    }

    private float labelsWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        xLabelPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float value : axis.getLabelValues()) {
            width = Math.max(width, xLabelPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width + axis.getTextSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawNoData(canvas)) {
            return;
        }
        prepare();
        drawAxisGrid(canvas, axisLeft, axisRendererLeft);
        drawAxisGrid(canvas, axisRight, axisRendererRight);
        mRenderer.drawData(canvas);
        drawAxisLabels(canvas, axisLeft, axisRendererLeft);
        drawAxisLabels(canvas, axisRight, axisRendererRight);
        drawXAxis(canvas);
        mRenderer.drawValues(canvas);
    }

    private static void drawAxisGrid(Canvas canvas, AxisBase axis, YAxisRenderer renderer) {
        if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
            renderer.renderGridLines(canvas);
        }
    }

    private static void drawAxisLabels(Canvas canvas, AxisBase axis, YAxisRenderer renderer) {
        renderer.renderLimitLines(canvas);
        if (axis.isEnabled() && axis.isDrawLabelsEnabled()) {
            renderer.renderAxisLabels(canvas);
        }
    }

    /** Writes the label of every bar of the first data set under (or over) it, and the axis line. */
    private void drawXAxis(Canvas canvas) {
        // MPAndroidChart spaces the x labels by the axis's label count and granularity, rather
        // than placing one label at each entry.
        if (!xAxis.isEnabled()) {
            return;
        }
        final boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        final float lineY = bottom ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        xLabelPaint.setColor(xAxis.getTextColor());
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mViewPortHandler.contentLeft(), lineY, mViewPortHandler.contentRight(), lineY, xLabelPaint);
        }
        if (!xAxis.isDrawLabelsEnabled() || mData.getDataSetCount() == 0) {
            return;
        }
        xLabelPaint.setTextSize(xAxis.getTextSize());
        xLabelPaint.setTextAlign(Paint.Align.CENTER);
        final float textY = bottom ? lineY + xAxis.getTextSize() * 1.2f : lineY - xAxis.getTextSize() * 0.4f;
        final IBarDataSet dataSet = mData.getDataSetByIndex(0);
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            final float value = dataSet.getEntryForIndex(j).getX();
            final float x = (float) leftAxisTransformer.getPixelForValues(value, 0f).x;
            canvas.drawText(xAxis.getFormattedLabel(value), x, textY, xLabelPaint);
        }
    }

    /** A tap selects the bar under it, or nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // A tap on the bar that is already selected selects it again here; MPAndroidChart instead
        // clears the highlight and calls onNothingSelected. This stub also draws no highlight and
        // offers no dragging.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final BarEntry entry = entryAt(event.getX());
            if (mSelectionListener != null) {
                if (entry != null) {
                    // The data set index is always 0 here, even for an entry of a later data set,
                    // while MPAndroidChart's Highlight carries the index of the entry's own data
                    // set.
                    mSelectionListener.onValueSelected(entry, new Highlight(entry.getX(), entry.getY(), 0));
                } else {
                    mSelectionListener.onNothingSelected();
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private BarEntry entryAt(float pixelX) {
        final float half = mData.getBarWidth() / 2f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            final IBarDataSet dataSet = mData.getDataSetByIndex(i);
            final Transformer trans = getTransformer(dataSet.getAxisDependency());
            for (int j = 0; j < dataSet.getEntryCount(); j++) {
                final BarEntry entry = dataSet.getEntryForIndex(j);
                final double left = trans.getPixelForValues(entry.getX() - half, 0f).x;
                final double right = trans.getPixelForValues(entry.getX() + half, 0f).x;
                if (pixelX >= left && pixelX <= right) {
                    return entry;
                }
            }
        }
        return null;
    }
}
