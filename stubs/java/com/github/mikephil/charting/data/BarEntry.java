// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): one bar:
// its x position and its height y. Written from the app's callers.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
