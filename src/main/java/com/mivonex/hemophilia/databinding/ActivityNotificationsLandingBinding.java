/*
 * Binds the notifications landing layout to four typed child views; its root is a LinearLayout
 * rather than a ConstraintLayout. inflate creates the tree, attaching it only on request. bind
 * then looks up container, landing_title, toolbar and toolbar_title in that order and throws on
 * the first absent ID.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityNotificationsLandingBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView landingTitle;
    @NonNull
    public final FrameLayout toolbar;
    @NonNull
    public final TextView toolbarTitle;

    private ActivityNotificationsLandingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView landingTitle,
            @NonNull FrameLayout toolbar, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.container = container;
        this.landingTitle = landingTitle;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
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
    public static ActivityNotificationsLandingBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent, so the root is neither given parent layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationsLandingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_notifications_landing, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationsLandingBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the ID of the view that was not found.
        int id;
        // Four sequential lookups; a break from any of them skips the constructor entirely.
        missingId: {
            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.landing_title;
            TextView landingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (landingTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Casting to LinearLayout means a root of another class throws ClassCastException even
            // though every child was found.
            return new ActivityNotificationsLandingBinding((LinearLayout) rootView, container,
                    landingTitle, toolbar, toolbarTitle);
        }
        // Converts the failing ID to its resource name so the exception names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
