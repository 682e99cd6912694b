// Stand-in for com.zhpan.indicator.option.IndicatorOptions (zhpan viewpager indicator, not served
// on Maven Central): how an IndicatorView draws its dots, in pixels. Written from the app's
// callers.
package com.zhpan.indicator.option;

import android.content.res.Resources;
import android.graphics.Color;

public class IndicatorOptions {

    private final float indicatorWidth = 8f * Resources.getSystem().getDisplayMetrics().density;
    private final float indicatorGap = 8f * Resources.getSystem().getDisplayMetrics().density;
    private final int normalColor = Color.parseColor("#8C8C8C");
    private final int checkedColor = Color.parseColor("#3C3C3C");

    /** The diameter of a dot. */
    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    /** The space between two dots. */
    public float getIndicatorGap() {
        return indicatorGap;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getCheckedColor() {
        return checkedColor;
    }
}
