// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): the
// rectangles (left, top, right, bottom per bar) of one bar data set, in values until a Transformer
// turns them into pixels. Written from the app's callers.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {

    public final float[] buffer;
    private float phaseY = 1f;
    private boolean inverted;
    private float barWidth = 1f;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    /** Bar heights are scaled by phaseY; every bar is always filled in, so phaseX is not used. */
    public void setPhases(float phaseX, float phaseY) {
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public int size() {
        return buffer.length;
    }

    public void feed(IBarDataSet data) {
        final float half = barWidth / 2f;
        final int count = Math.min(data.getEntryCount(), buffer.length / 4);
        for (int i = 0; i < count; i++) {
            final BarEntry entry = data.getEntryForIndex(i);
            // A stacked entry is fed as a single bar from getY() here, whereas MPAndroidChart's
            // BarBuffer gives each stack segment its own rectangle.
            final float y = entry.getY();
            final float high = Math.max(y, 0f) * phaseY;
            final float low = Math.min(y, 0f) * phaseY;
            buffer[i * 4] = entry.getX() - half;
            buffer[i * 4 + 1] = inverted ? low : high;
            buffer[i * 4 + 2] = entry.getX() + half;
            buffer[i * 4 + 3] = inverted ? high : low;
        }
    }
}
