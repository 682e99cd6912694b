/*
 * A ProgressBar subclass that adds no behaviour; its three constructors pass the context,
 * attributes and default style straight through, so it can be built in code or inflated from XML.
 */
package com.mivonex.hemophilia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MHProgressBar extends ProgressBar {
    public MHProgressBar(Context ctx) {
        super(ctx);
    }
    public MHProgressBar(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }
    public MHProgressBar(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
    }
}
