// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): one
// slice: its value and label. Written from the app's callers.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
