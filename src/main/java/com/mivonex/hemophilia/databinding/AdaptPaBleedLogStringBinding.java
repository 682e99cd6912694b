/*
 * Binds adapt_pa_bleed_log_string, a LinearLayout root holding a logBleed LinearLayout and a text
 * label. bind finds logBleed and then text, and returns a binding only if both exist. Otherwise it
 * throws with the missing id's resource name.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptPaBleedLogStringBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A second LinearLayout found under the root; rootView and logBleed are separate views.
     */
    @NonNull
    public final LinearLayout logBleed;
    @NonNull
    public final TextView text;

    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdaptPaBleedLogStringBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdaptPaBleedLogStringBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind gets the layout root. When attachToParent is true, viewGroup must be
        // non-null.
        View root = layoutInflater.inflate(R.layout.adapt_pa_bleed_log_string, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The parameter order matches the lookup order in bind: logBleed before text.
     */
    private AdaptPaBleedLogStringBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.logBleed = linearLayout2;
        this.text = textView;
    }

    @NonNull
    public static AdaptPaBleedLogStringBinding bind(@NonNull View view) {
        // i begins at logBleed. If logBleed is found but text is not, i has moved to R.id.text
        // when the throw runs.
        int i = R.id.logBleed;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.logBleed);
        if (linearLayout != null) {
            i = R.id.text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
            if (textView != null) {
                // The root must be a LinearLayout, and this cast is made only after both lookups
                // succeed.
                return new AdaptPaBleedLogStringBinding((LinearLayout) view, linearLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
