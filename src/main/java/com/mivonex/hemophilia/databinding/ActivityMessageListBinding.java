/*
 * Gives typed access to the views of the message-list layout. inflate creates the view tree and
 * hands it to bind. bind looks up each required child by ID and builds one immutable holder of
 * those views. It checks the children in a fixed order and throws on the first one it cannot find,
 * so a constructed binding never holds a null view. The root view and toastContainer end up as the
 * same ConstraintLayout object.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMessageListBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ViewBottomLayoutVisibleBinding activityViewBottomContainer;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final TextView messageListEmpty;
    @NonNull
    public final SwipeRefreshLayout messageSwipeToRefresh;
    /**
     * Not a separate child: bind fills it with the root view itself, so anything done to it is
     * done to the whole layout root.
     */
    @NonNull
    public final ConstraintLayout toastContainer;

    private ActivityMessageListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewBottomLayoutVisibleBinding activityViewBottomContainer,
            @NonNull RecyclerView messageList, @NonNull TextView messageListEmpty,
            @NonNull SwipeRefreshLayout messageSwipeToRefresh,
            @NonNull ConstraintLayout toastContainer) {
        this.rootView = rootView;
        this.activityViewBottomContainer = activityViewBottomContainer;
        this.messageList = messageList;
        this.messageListEmpty = messageListEmpty;
        this.messageSwipeToRefresh = messageSwipeToRefresh;
        this.toastContainer = toastContainer;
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
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so the root gets layout params that suit it.
        // Attaching is left to the addView below, and when attachToParent is true, parent must not
        // be null.
        View root = inflater.inflate(R.layout.activity_message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageListBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the ID of the view that was not found.
        int id;
        missingId: {
            // Lookups run in this fixed order and the first absent one breaks out, so a layout
            // missing several IDs reports only the earliest of them.
            id = R.id.activity_view_bottom_container;
            View activityViewBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityViewBottomContainer == null) {
                break missingId;
            }
            ViewBottomLayoutVisibleBinding binding_activityViewBottomContainer = ViewBottomLayoutVisibleBinding.bind(activityViewBottomContainer);

            id = R.id.message_list;
            RecyclerView messageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (messageList == null) {
                break missingId;
            }

            id = R.id.message_list_empty;
            TextView messageListEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageListEmpty == null) {
                break missingId;
            }

            id = R.id.message_swipe_to_refresh;
            SwipeRefreshLayout messageSwipeToRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageSwipeToRefresh == null) {
                break missingId;
            }

            // No lookup here: the root is cast to ConstraintLayout, so a root of any other class
            // fails with ClassCastException.
            ConstraintLayout toastContainer = (ConstraintLayout) rootView;

            return new ActivityMessageListBinding((ConstraintLayout) rootView,
                    binding_activityViewBottomContainer, messageList, messageListEmpty,
                    messageSwipeToRefresh, toastContainer);
        }
        // Reached only through a break. The numeric ID becomes its resource name, so a missing
        // list reports the name of R.id.message_list rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
