// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): the base
// of the objects that draw a chart's parts. Written from the app's callers.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Renderer {

    protected ViewPortHandler mViewPortHandler;

    public Renderer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }
}
