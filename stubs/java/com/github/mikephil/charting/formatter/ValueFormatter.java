// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): turns a
// value into the text drawn for it. Written from the app's callers.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        // MPAndroidChart gives "3.0" for 3f; this stub gives "3".
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
