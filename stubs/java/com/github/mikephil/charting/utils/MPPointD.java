// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): a point
// in pixels, as Transformer.getPixelForValues gives it. Written from the app's callers.
package com.github.mikephil.charting.utils;

public class MPPointD {

    public double x;
    public double y;

    /**
     * Built directly and never pooled in this stub, unlike MPAndroidChart, whose points come from
     * getInstance and go back through recycleInstance.
     */
    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
