package com.mivonex.hemophilia.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils;

/**
 * A ViewPager whose height follows one child instead of filling the space it is given.
 */
public class WrapContentViewPager extends ViewPager {

    /**
     * The current page (position in the viewPager list)
     */
    private int mCurrentPagePosition = 0;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = heightMeasureSpec;
        try {
            // Use the height of the child at the current page position
            View view = getChildAt(mCurrentPagePosition);
            if (view != null) {
                // Measuring with an unspecified height lets the child report its natural height.
                // The pager is then pinned to that height exactly.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        } catch (Exception e) {
            // Measuring errors are reported to analytics instead of crashing layout.
            registerActionErrorRenderingBottomMenu(getContext());
            e.printStackTrace();
            // This is used as a raw spec with zero mode bits, which means UNSPECIFIED with a size
            // of 700 px.
            height = 700;
        }

        super.onMeasure(widthMeasureSpec, height);
    }

    /**
     * Sets the page whose height sizes the view pager and requests a new layout.
     *
     * @param currentItem position of the page to measure
     */
    public void reMeasureCurrentPage(int currentItem) {
        // Only stores the index. The new height takes effect on the measure pass that
        // requestLayout triggers.
        mCurrentPagePosition = currentItem;
        requestLayout();
    }

    protected void registerActionErrorRenderingBottomMenu(Context context) {
        GoogleAnalyticsUtils.registerActionInGoogleAnalytics(context, "Activity", "ErrorRendering",
                "errorBottomMenu", "");
    }

}
