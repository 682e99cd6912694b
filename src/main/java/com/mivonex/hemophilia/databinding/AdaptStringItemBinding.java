/*
 * Binds a layout whose root is a single TextView, and exposes it both through getRoot and as text.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

public final class AdaptStringItemBinding {
    private final TextView rootView;
    public final TextView text;

    private AdaptStringItemBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.text = textView2;
    }

    public static AdaptStringItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AdaptStringItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.adapt_string_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * No child lookup happens here. A null view throws NullPointerException with the message
     * rootView, and a view that is not a TextView fails the cast with ClassCastException. Both
     * fields receive the same object.
     */
    public static AdaptStringItemBinding bind(View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            return new AdaptStringItemBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    public TextView getRoot() {
        return this.rootView;
    }
}
