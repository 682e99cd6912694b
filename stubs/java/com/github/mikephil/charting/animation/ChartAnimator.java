// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): the
// phases (0..1) a chart's drawing is scaled by while it animates. Written from the app's callers.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        final ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillisX);
        animatorX.setInterpolator(easing);
        animatorX.addUpdateListener(animation -> phaseX = (float) animation.getAnimatedValue());
        final ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillisY);
        animatorY.setInterpolator(easing);
        animatorY.addUpdateListener(animation -> phaseY = (float) animation.getAnimatedValue());
        // The longer animation redraws the chart.
        (durationMillisX > durationMillisY ? animatorX : animatorY).addUpdateListener(listener);
        phaseX = 0f;
        phaseY = 0f;
        animatorX.start();
        animatorY.start();
    }
}
