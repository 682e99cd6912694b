/*
 * Binds the LinearLayout root of adapt_infusion_lot to two nested LinearLayouts and two TextViews.
 * bind checks items, lot_container, lot_fragment_button and lot_number_label in that order and
 * stops at the first absent one. The private constructor is reached only once all four are
 * present. lotFragmentButton is a TextView, so whatever view carries that id must be a TextView or
 * a subclass.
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

public final class AdaptInfusionLotBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * items and lotContainer are LinearLayout containers separate from the root, so views can be
     * added to them directly.
     */
    @NonNull
    public final LinearLayout items;
    @NonNull
    public final LinearLayout lotContainer;
    @NonNull
    public final TextView lotFragmentButton;
    @NonNull
    public final TextView lotNumberLabel;

    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdaptInfusionLotBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdaptInfusionLotBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so the layout root is the bound view. When attachToParent is true, viewGroup must
        // be non-null.
        View root = layoutInflater.inflate(R.layout.adapt_infusion_lot, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private AdaptInfusionLotBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.items = linearLayout2;
        this.lotContainer = linearLayout3;
        this.lotFragmentButton = textView;
        this.lotNumberLabel = textView2;
    }

    @NonNull
    public static AdaptInfusionLotBinding bind(@NonNull View view) {
        // Each assignment to i comes before its lookup, so i names the failing id. For example,
        // with items and lot_container present but lot_fragment_button missing, the exception
        // cites R.id.lot_fragment_button.
        int i = R.id.items;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.items);
        if (linearLayout != null) {
            i = R.id.lot_container;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lot_container);
            if (linearLayout2 != null) {
                i = R.id.lot_fragment_button;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.lot_fragment_button);
                if (textView != null) {
                    i = R.id.lot_number_label;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.lot_number_label);
                    if (textView2 != null) {
                        // The root is cast after all the lookups, so a root that is not a
                        // LinearLayout passes the child checks and then throws ClassCastException.
                        return new AdaptInfusionLotBinding((LinearLayout) view, linearLayout, linearLayout2, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
