// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): the
// settings shared by a chart's parts (axes, legend, description, limit lines). Sizes are given in
// dp and kept in pixels. Written from the app's callers.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = dpToPx(10f);

    static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Unlike MPAndroidChart, which first clamps the size to 6..24 dp, any size is converted as
     * given.
     */
    public void setTextSize(float sizeDp) {
        textSize = dpToPx(sizeDp);
    }
}
