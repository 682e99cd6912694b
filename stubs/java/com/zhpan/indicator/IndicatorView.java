// Stand-in for com.zhpan.indicator.IndicatorView (zhpan viewpager indicator, not served on Maven
// Central): one dot per page of a ViewPager, the current page's dot marked and following the pager
// as it scrolls. Written from the app's callers.
package com.zhpan.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.indicator.option.IndicatorOptions;

public class IndicatorView extends View {

    private final IndicatorOptions options = new IndicatorOptions();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int position;
    private float positionOffset;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            IndicatorView.this.position = position;
            IndicatorView.this.positionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            IndicatorView.this.position = position;
            IndicatorView.this.positionOffset = 0f;
            invalidate();
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener =
            (pager, oldAdapter, newAdapter) -> watchAdapter(newAdapter);

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
            this.viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.addOnAdapterChangeListener(adapterListener);
        position = viewPager.getCurrentItem();
        positionOffset = 0f;
        watchAdapter(viewPager.getAdapter());
    }

    private void watchAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = pageCount();
        final float width = count == 0 ? 0f
                : count * options.getIndicatorWidth() + (count - 1) * options.getIndicatorGap();
        setMeasuredDimension(
                resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(options.getIndicatorWidth()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int count = pageCount();
        if (count <= 0) {
            return;
        }
        final float size = options.getIndicatorWidth();
        final float step = size + options.getIndicatorGap();
        final float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()
                - (count * size + (count - 1) * options.getIndicatorGap())) / 2f;
        final float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(options.getNormalColor());
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + size / 2f + step * i, cy, size / 2f, paint);
        }
        paint.setColor(options.getCheckedColor());
        final float current = Math.min(position + positionOffset, count - 1);
        // The dots are always circles, and the checked one slides smoothly between pages, whereas
        // the zhpan indicator also offers dash and rounded-rectangle styles and other slide modes.
        canvas.drawCircle(left + size / 2f + step * current, cy, size / 2f, paint);
    }
}
