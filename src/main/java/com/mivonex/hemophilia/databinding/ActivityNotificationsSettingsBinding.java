/*
 * Wraps the notifications settings layout: a LinearLayout root with one required child, a
 * LinearLayout under R.id.container. bind returns a binding only when that child is found and
 * otherwise throws with its resource name.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityNotificationsSettingsBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The single child reference; bind guarantees it is non-null.
     */
    @NonNull
    public final LinearLayout container;

    private ActivityNotificationsSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for layout params but not attached by the inflater;
        // addView below does that when requested.
        View root = inflater.inflate(R.layout.activity_notifications_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationsSettingsBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the ID of the view that was not found.
        int id;
        // With a single lookup, the labeled block has one exit: the throw, taken when the
        // container is absent.
        missingId: {
            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; any other root class throws ClassCastException
            // here.
            return new ActivityNotificationsSettingsBinding((LinearLayout) rootView, container);
        }
        // Only reachable when container is missing, so id is always R.id.container at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
