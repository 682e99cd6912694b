// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): maps
// chart values to pixels inside the content rectangle. Written from the app's callers.
package com.github.mikephil.charting.utils;

public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private float xMin = 0f;
    private float xRange = 1f;
    private float yMin = 0f;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges that span the content rectangle. */
    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xRange = xMax > xMin ? xMax - xMin : 1f;
        this.yMin = yMin;
        this.yRange = yMax > yMin ? yMax - yMin : 1f;
    }

    /** Converts pairs of x, y values in place into pixels. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = pixelX(pts[i]);
            pts[i + 1] = pixelY(pts[i + 1]);
        }
    }

    /**
     * Maps values straight onto the content rectangle with no zoom, pan or offset, whereas
     * MPAndroidChart also applies the view port's touch matrix, so zoomed or dragged charts
     * differ.
     */
    public MPPointD getPixelForValues(float x, float y) {
        return new MPPointD(pixelX(x), pixelY(y));
    }

    private float pixelX(float x) {
        return viewPortHandler.contentLeft() + (x - xMin) / xRange * viewPortHandler.contentWidth();
    }

    private float pixelY(float y) {
        return viewPortHandler.contentBottom() - (y - yMin) / yRange * viewPortHandler.contentHeight();
    }
}
