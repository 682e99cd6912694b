/*
 * Wraps the inflated adapt_empty layout as a single root view and looks up no children. Both
 * inflate overloads end in bind, which only rejects a null view before storing it, so callers
 * reach the layout only through getRoot.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

public final class AdaptEmptyBinding {
    @NonNull
    private final View rootView;

    private AdaptEmptyBinding(@NonNull View view) {
        this.rootView = view;
    }

    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdaptEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent passed, the inflated root gets no layout params from a parent and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdaptEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout root, not viewGroup, reaches bind. When attachToParent
        // is true, viewGroup must be non-null.
        View root = layoutInflater.inflate(R.layout.adapt_empty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdaptEmptyBinding bind(@NonNull View view) {
        // The @NonNull annotation does not stop a null at run time, so this check turns a null
        // view into an NPE naming rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new AdaptEmptyBinding(view);
    }
}
