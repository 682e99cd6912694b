/*
 * Singleton that turns a color resource id into its packed ARGB int through the shared application
 * context, so callers need no Context of their own.
 */
package com.mivonex.hemophilia.utils;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.mivonex.hemophilia.BaseApplication;

public final class Colors {

    public static final Colors INSTANCE = new Colors();

    private Colors() {
    }

    @ColorInt
    public final int get(@ColorRes int colorRes) {
        return BaseApplication.Companion.getShared().getColor(colorRes);
    }
}
