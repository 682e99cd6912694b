/*
 * Binds a bottom feed option row whose LinearLayout root holds two images and a text view, and
 * exposes them as typed fields. bind finds each child in order and builds the binding when all
 * three exist; otherwise it throws naming the first missing ID.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.mivonex.hemophilia.R;

public final class AdaptRowBottomFeedOptionBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final ImageView options;
    public final TextView text;

    /**
     * icon and options are both ImageView, so their order here must match the call in bind, or the
     * two would be swapped with no compile error.
     */
    private AdaptRowBottomFeedOptionBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        this.rootView = linearLayout;
        this.icon = imageView;
        this.options = imageView2;
        this.text = textView;
    }

    public static AdaptRowBottomFeedOptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AdaptRowBottomFeedOptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.adapt_row_bottom_feed_option, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to LinearLayout only after all lookups succeed, so a missing child is
     * reported before a wrong root type would be. If icon is found but options is not, id is
     * R.id.options at the throw.
     */
    public static AdaptRowBottomFeedOptionBinding bind(View view) {
        int id = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView != null) {
            id = R.id.options;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.options);
            if (imageView2 != null) {
                id = R.id.text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
                if (textView != null) {
                    return new AdaptRowBottomFeedOptionBinding((LinearLayout) view, imageView, imageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the LinearLayout root that bind cast and stored.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
