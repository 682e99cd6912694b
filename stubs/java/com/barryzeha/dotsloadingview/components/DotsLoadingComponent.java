// Stand-in for com.barryzeha.dotsloadingview.components.DotsLoadingComponent (DotsLoadingView, not
// served on Maven Central): three dots that light up in turn while something is loading. Written
// from the app's callers.
package com.barryzeha.dotsloadingview.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class DotsLoadingComponent extends View {

    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize = 8f * getResources().getDisplayMetrics().density;
    private ValueAnimator animator;
    private float phase;

    public DotsLoadingComponent(Context context) {
        super(context);
    }

    public DotsLoadingComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotsLoadingComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, DOTS);
        animator.setDuration(900L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                resolveSize((int) (dotSize * (DOTS * 2 - 1)) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) dotSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float cy = getHeight() / 2f;
        final float start = (getWidth() - dotSize * (DOTS * 2 - 1)) / 2f + dotSize / 2f;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(Color.GRAY);
            paint.setAlpha(i == (int) phase % DOTS ? 255 : 90);
            canvas.drawCircle(start + i * dotSize * 2, cy, dotSize / 2f, paint);
        }
    }
}
