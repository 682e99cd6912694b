// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): a point
// in pixels. Written from the app's callers.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
