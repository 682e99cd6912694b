// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): a pie
// (or ring) chart with center text. Rotation and transparent-circle settings are kept only. Written
// from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;

public class PieChart extends Chart<PieData> {

    private float[] drawAngles = new float[0];
    private float[] absoluteAngles = new float[0];
    private final MPPointF center = new MPPointF();
    private float radius;
    /**
     * This is fixed at MPAndroidChart's default of 270 degrees, the top of the circle; nothing
     * here turns the pie by touch.
     */
    private final float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private boolean usePercentValues;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleAlpha = 100;
    private int holeColor = Color.WHITE;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private CharSequence centerText = "";

    public PieChart(Context context) {
        super(context);
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Works out each slice's angle (and its end angle, counted from the first slice) and the circle. */
    private void prepare() {
        final PieDataSet dataSet = mData.getDataSetByIndex(0);
        final int count = dataSet == null ? 0 : dataSet.getEntryCount();
        float total = 0f;
        for (int i = 0; i < count; i++) {
            total += Math.abs(dataSet.getEntryForIndex(i).getValue());
        }
        drawAngles = new float[count];
        absoluteAngles = new float[count];
        float sum = 0f;
        for (int i = 0; i < count; i++) {
            drawAngles[i] = total > 0f ? Math.abs(dataSet.getEntryForIndex(i).getValue()) / total * 360f : 0f;
            sum += drawAngles[i];
            absoluteAngles[i] = sum;
        }
        final float margin = dpToPx(8f);
        mViewPortHandler.restrainViewPort(margin, margin, margin, margin);
        center.x = (mViewPortHandler.contentLeft() + mViewPortHandler.contentRight()) / 2f;
        center.y = (mViewPortHandler.contentTop() + mViewPortHandler.contentBottom()) / 2f;
        radius = Math.max(0f, Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawNoData(canvas)) {
            return;
        }
        prepare();
        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);
    }

    public float[] getDrawAngles() {
        return drawAngles;
    }

    public float[] getAbsoluteAngles() {
        return absoluteAngles;
    }

    public MPPointF getCenterCircleBox() {
        return new MPPointF(center.x, center.y);
    }

    public float getRadius() {
        return radius;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** The hole's radius in percent of the pie's radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public int getHoleColor() {
        return holeColor;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public boolean isDrawCenterTextEnabled() {
        return drawCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /**
     * MPAndroidChart applies the label color, and the size converted from dp to pixels, to its
     * renderer's entry label paint; here both are only stored.
     */
    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }
}
