/*
 * Draws a red circle with white centred text over the top-right part of whatever bounds the
 * drawable is given. setCount stores the text and calls invalidateSelf so the host redraws. draw
 * works out the circle from the current bounds every time, so resizing needs no extra call.
 */
package com.mivonex.hemophilia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A count badge: a filled circle in the top-right corner of the bounds with the count drawn on it.
 */
public class BadgeDrawable extends Drawable {

    private final Paint mBadgePaint;
    private final Paint mTextPaint;
    /**
     * Every draw reuses this rect to measure the text, so drawing allocates no Rect.
     */
    private final Rect mTxtRect = new Rect();

    private String mCount = "";

    public BadgeDrawable(Context context) {
        // This is 10 sp in pixels: with a scaledDensity of 2 the text is 20 px, and it grows with
        // the user's font size setting.
        float textSize = 10 * context.getResources().getDisplayMetrics().scaledDensity;

        mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBadgePaint.setColor(Color.RED);
        mBadgePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(String count) {
        mCount = count;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // The circle's diameter is half the smaller side.
        float radius = Math.min(width, height) / 4f;
        // With bounds 0,0,100,60 the radius is 15 and the centre is at (85, 15), so the circle
        // touches the top and right edges.
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;

        canvas.drawCircle(centerX, centerY, radius, mBadgePaint);

        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
        float textHeight = mTxtRect.bottom - mTxtRect.top;
        // The baseline sits half the text's height below the centre, so a count measured 20 px
        // high spans 10 px above and 10 px below it.
        canvas.drawText(mCount, centerX, centerY + textHeight / 2f, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha goes to both paints so the circle and its number fade together.
        mBadgePaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBadgePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because everything outside the circle is left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
