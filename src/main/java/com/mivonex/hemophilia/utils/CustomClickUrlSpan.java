/*
 * URL span that always underlines its text and lets an optional listener handle clicks first. The
 * listener receives the clicked view and the span's URL. The default URLSpan click handling runs
 * only when no listener is set or the listener returns false.
 */
package com.mivonex.hemophilia.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class CustomClickUrlSpan extends URLSpan {

    public interface OnSpannableClickListener {
        boolean onUrlClick(final View widget, final String url);
    }

    private OnSpannableClickListener mOnClickListener;

    public CustomClickUrlSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        if (mOnClickListener != null) {
            // A true return consumes the click, so the superclass never opens the URL.
            if (mOnClickListener.onUrlClick(widget, getURL())) {
                return;
            }
        }
        super.onClick(widget);
    }

    public void setOnClickListener(OnSpannableClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The superclass sets link color and underline first; forcing the underline afterwards
        // keeps it regardless of what the superclass chose.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
