/*
 * Binds an account row that has an avatar image, a name text and a separator under a
 * ConstraintLayout root. Callers either inflate through the overloads or pass an existing view to
 * bind, which finds the three children in order and throws on the first one that is absent.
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

public final class AdaptRowAccountBinding {
    private final ConstraintLayout rootView;
    public final ImageView rowDependantAvatar;
    public final TextView rowDependantName;
    /**
     * Kept as a plain View, so the separator can be any view class; bind does no cast for it.
     */
    public final View separator;

    private AdaptRowAccountBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, View view) {
        this.rootView = constraintLayout;
        this.rowDependantAvatar = imageView;
        this.rowDependantName = textView;
        this.separator = view;
    }

    public static AdaptRowAccountBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and then adds the root only when asked, so viewGroup can still
     * supply LayoutParams while the binding wraps the inflated root itself.
     */
    public static AdaptRowAccountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.adapt_row_account, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Only the avatar and the name are cast; the separator is stored exactly as findChildViewById
     * returns it. If the avatar is missing, id is still R.id.row_dependant_avatar and the message
     * names it.
     */
    public static AdaptRowAccountBinding bind(View view) {
        int id = R.id.row_dependant_avatar;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.row_dependant_avatar);
        if (imageView != null) {
            id = R.id.row_dependant_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.row_dependant_name);
            if (textView != null) {
                id = R.id.separator;
                View findChildViewById = ViewBindings.findChildViewById(view, R.id.separator);
                if (findChildViewById != null) {
                    return new AdaptRowAccountBinding((ConstraintLayout) view, imageView, textView, findChildViewById);
                }
            }
        }
        // The message comes from getResourceName, which needs the ID to exist in view's resources
        // and otherwise throws Resources.NotFoundException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
