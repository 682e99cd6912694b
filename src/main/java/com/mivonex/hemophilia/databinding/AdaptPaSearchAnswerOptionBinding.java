/*
 * Binds a search answer row: a LinearLayout root containing an ImageView named bleed, an
 * AppCompatCheckBox named check and a text view named value. bind, reached directly or through
 * either inflate overload, resolves all three and is the only creator of instances, so each public
 * field is non-null.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptPaSearchAnswerOptionBinding {
    private final LinearLayout rootView;

    public final ImageView bleed;

    public final AppCompatCheckBox check;

    public final TextView value;

    public static AdaptPaSearchAnswerOptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * The inflater gets attachToRoot false every time. A true flag here leads to root.addView,
     * which requires a non-null root.
     */
    public static AdaptPaSearchAnswerOptionBinding inflate(LayoutInflater layoutInflater,
            ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.adapt_pa_search_answer_option, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private AdaptPaSearchAnswerOptionBinding(LinearLayout rootView, ImageView bleed,
            AppCompatCheckBox check, TextView value) {
        this.rootView = rootView;
        this.bleed = bleed;
        this.check = check;
        this.value = value;
    }

    /**
     * Order is bleed, check, value. The check lookup is cast to AppCompatCheckBox, so a view of
     * another type with that ID throws ClassCastException rather than the missing-view exception.
     * i names whichever ID came back null first, for example check when bleed exists but check
     * does not.
     */
    public static AdaptPaSearchAnswerOptionBinding bind(View rootView) {
        int i = R.id.bleed;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bleed);
        if (imageView != null) {
            i = R.id.check;
            AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, R.id.check);
            if (appCompatCheckBox != null) {
                i = R.id.value;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.value);
                if (textView != null) {
                    return new AdaptPaSearchAnswerOptionBinding((LinearLayout) rootView, imageView, appCompatCheckBox, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
