/*
 * Blocks every drag on the pager by returning false from both touch hooks, so only code changes
 * the page.
 */
package com.mivonex.hemophilia.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager the user cannot swipe. The steps move only through setCurrentItem, so a step can
 * validate its input before the next one is shown.
 */
public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Touches go to the pages' own views, never to a page drag.
        return false;
    }

    /**
     * Touches that reach the pager itself are not consumed either, so they go back to its parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
