/*
 * Binds the notifications layout, a ConstraintLayout root holding an ImageView, a RecyclerView, a
 * SwipeRefreshLayout and a FrameLayout. Both inflate overloads end in bind. bind resolves the four
 * children by ID in declaration order and throws NullPointerException naming the first one absent.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityNotificationsBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView close;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout refresh;
    /**
     * bind casts the found view to FrameLayout, so the layout must declare R.id.toolbar with that
     * class.
     */
    @NonNull
    public final FrameLayout toolbar;

    /**
     * Only bind calls this, after all four lookups have returned non-null views.
     */
    private ActivityNotificationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView close, @NonNull RecyclerView recycler,
            @NonNull SwipeRefreshLayout refresh, @NonNull FrameLayout toolbar) {
        this.rootView = rootView;
        this.close = close;
        this.recycler = recycler;
        this.refresh = refresh;
        this.toolbar = toolbar;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // R.layout.activity_notifications fixes which layout this binding reads; bind expects
        // every ID it checks to exist in that layout.
        View root = inflater.inflate(R.layout.activity_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationsBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the ID of the view that was not found.
        int id;
        // Labeled block: each failed lookup breaks out to the throw after it, and only a full pass
        // reaches the return.
        missingId: {
            id = R.id.close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so it must be a ConstraintLayout.
            return new ActivityNotificationsBinding((ConstraintLayout) rootView, close, recycler,
                    refresh, toolbar);
        }
        // id here is whichever ID was assigned last before the break, so the message names exactly
        // one missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
