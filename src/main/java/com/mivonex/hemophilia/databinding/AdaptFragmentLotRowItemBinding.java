/*
 * Binds the LinearLayout row of adapt_fragment_lot_row_item to its delete and edit images and its
 * text label. Inflation always goes through bind, which finds the three children in that order and
 * throws on the first one missing. A returned binding therefore never has a null field.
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

public final class AdaptFragmentLotRowItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView delete;
    @NonNull
    public final ImageView edit;
    @NonNull
    public final TextView text;

    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdaptFragmentLotRowItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdaptFragmentLotRowItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind receives the row root. When attachToParent is true, viewGroup must be
        // non-null.
        View root = layoutInflater.inflate(R.layout.adapt_fragment_lot_row_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private AdaptFragmentLotRowItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.delete = imageView;
        this.edit = imageView2;
        this.text = textView;
    }

    @NonNull
    public static AdaptFragmentLotRowItemBinding bind(@NonNull View view) {
        // Keeping the current id in i lets a single throw report whichever lookup failed. With
        // delete present but edit absent, i is R.id.edit when control falls through.
        int i = R.id.delete;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.delete);
        if (imageView != null) {
            i = R.id.edit;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.edit);
            if (imageView2 != null) {
                i = R.id.text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
                if (textView != null) {
                    // view is cast to LinearLayout only on success, so a root of another type
                    // fails here with ClassCastException.
                    return new AdaptFragmentLotRowItemBinding((LinearLayout) view, imageView, imageView2, textView);
                }
            }
        }
        // getResourceName turns the int id into its package:type/name form, so the message shows a
        // resource name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
