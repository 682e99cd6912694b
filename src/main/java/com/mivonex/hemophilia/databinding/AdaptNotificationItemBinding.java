/*
 * Binds adapt_notification_item, a LinearLayout row with an image, a readStatus view, and text and
 * time labels. bind resolves image, readStatus, text and time in that order and throws on the
 * first one missing, so every public field is non-null once a binding exists. readStatus is kept
 * as a plain View, so a view of any type with that id satisfies the lookup.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptNotificationItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView image;
    /**
     * Callers can use only View methods on it unless they cast it themselves.
     */
    @NonNull
    public final View readStatus;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView time;

    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdaptNotificationItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdaptNotificationItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so the item root is the bound view. When attachToParent is true, viewGroup must be
        // non-null.
        View root = layoutInflater.inflate(R.layout.adapt_notification_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private AdaptNotificationItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.image = imageView;
        this.readStatus = view;
        this.text = textView;
        this.time = textView2;
    }

    @NonNull
    public static AdaptNotificationItemBinding bind(@NonNull View view) {
        // i is updated before each lookup. For example, with image and readStatus present but text
        // missing, i equals R.id.text when the chain falls through to the throw.
        int i = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (imageView != null) {
            i = R.id.readStatus;
            // There is no cast here, so this lookup can fail only by returning null.
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.readStatus);
            if (findChildViewById != null) {
                i = R.id.text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
                if (textView != null) {
                    i = R.id.time;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.time);
                    if (textView2 != null) {
                        // The root is cast to LinearLayout last, after all four children were
                        // found.
                        return new AdaptNotificationItemBinding((LinearLayout) view, imageView, findChildViewById, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
