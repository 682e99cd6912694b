/*
 * Binds adapt_notification_setting, a ConstraintLayout row with a MaterialSwitch and a title
 * label. bind looks up swEnable and then title, and builds the binding only when both exist.
 * Otherwise it throws with the resource name of the first missing id.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptNotificationSettingBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The view with this id must be a MaterialSwitch from the Material Components library, or the
     * cast in bind throws ClassCastException.
     */
    @NonNull
    public final MaterialSwitch swEnable;
    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdaptNotificationSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdaptNotificationSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind gets the layout root. When attachToParent is true, viewGroup must be
        // non-null.
        View root = layoutInflater.inflate(R.layout.adapt_notification_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private AdaptNotificationSettingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialSwitch materialSwitch, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.swEnable = materialSwitch;
        this.title = textView;
    }

    @NonNull
    public static AdaptNotificationSettingBinding bind(@NonNull View view) {
        // The lookup order decides which id the error reports: if swEnable is missing, the message
        // names it even when title is missing too. With swEnable found and title absent, i is
        // R.id.title at the throw.
        int i = R.id.swEnable;
        MaterialSwitch materialSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, R.id.swEnable);
        if (materialSwitch != null) {
            i = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (textView != null) {
                // view is cast to ConstraintLayout here, so a root of another type fails only
                // after both children were found.
                return new AdaptNotificationSettingBinding((ConstraintLayout) view, materialSwitch, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
