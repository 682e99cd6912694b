/*
 * Binds an account selector row: a chevron, a divider, a full-name text and an avatar under a
 * ConstraintLayout root that is also exposed as accountSelector. bind casts the root first, then
 * looks up the four children in order. It builds the binding only when all four exist and
 * otherwise throws with the first missing ID.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mivonex.hemophilia.R;

public final class AdaptSelectorRowAccountBinding {
    private final ConstraintLayout rootView;
    /**
     * The same object as rootView; bind passes the root for both parameters instead of searching
     * for a child.
     */
    public final ConstraintLayout accountSelector;
    public final ImageView chevron;
    /**
     * A plain View, so bind accepts any view class with this ID without a cast.
     */
    public final View div2;
    public final TextView fullname;
    public final ImageView profileAvatar;

    private AdaptSelectorRowAccountBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, View view, TextView textView, ImageView imageView2) {
        this.rootView = constraintLayout;
        this.accountSelector = constraintLayout2;
        this.chevron = imageView;
        this.div2 = view;
        this.fullname = textView;
        this.profileAvatar = imageView2;
    }

    public static AdaptSelectorRowAccountBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AdaptSelectorRowAccountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.adapt_selector_row_account, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static AdaptSelectorRowAccountBinding bind(View view) {
        // The cast happens before any lookup, so a root of another type fails with
        // ClassCastException even when children are also missing. The other bindings here cast the
        // root last.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.chevron;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.chevron);
        if (imageView != null) {
            id = R.id.div2;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.div2);
            if (findChildViewById != null) {
                id = R.id.fullname;
                // By the time this lookup runs, id has moved past chevron and div2, so a missing
                // fullname is reported by its own ID rather than an earlier one.
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.fullname);
                if (textView != null) {
                    id = R.id.profile_avatar;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.profile_avatar);
                    if (imageView2 != null) {
                        // The root fills both the rootView and the accountSelector parameters.
                        return new AdaptSelectorRowAccountBinding(constraintLayout, constraintLayout, imageView, findChildViewById, textView, imageView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
