/*
 * Binds the dialog_custom_loading layout, whose FrameLayout root has six required descendants: a
 * ConstraintLayout, a FrameLayout, a success ImageView, a ProgressBar, and title and subtitle
 * TextViews. inflate creates the tree detached, attaches it if asked and calls bind. bind looks
 * the six ids up one by one and either returns a binding with all of them or throws, naming the
 * first that is absent.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogCustomLoadingBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView dialogCustomLoadingIvSuccess;

    @NonNull
    public final FrameLayout dialogCustomLoadingLayoutProgressSuccess;

    /**
     * Found by id below the root, so it is a different view from rootView, which is a FrameLayout.
     * getRoot and getRootView return rootView, not this field.
     */
    @NonNull
    public final ConstraintLayout dialogCustomLoadingLayoutRoot;

    @NonNull
    public final ProgressBar dialogCustomLoadingProgressBar;

    @NonNull
    public final TextView dialogCustomLoadingTvSubtitle;

    @NonNull
    public final TextView dialogCustomLoadingTvTitle;

    @NonNull
    public static DialogCustomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root gets no layout params from a parent and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public static DialogCustomLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the FrameLayout root that bind casts. Asking
        // it to attach would return the parent instead, and bind's cast would then apply to the
        // wrong view.
        View root = inflater.inflate(R.layout.dialog_custom_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

    private DialogCustomLoadingBinding(@NonNull FrameLayout rootView,
                                       @NonNull ImageView dialogCustomLoadingIvSuccess,
                                       @NonNull FrameLayout dialogCustomLoadingLayoutProgressSuccess,
                                       @NonNull ConstraintLayout dialogCustomLoadingLayoutRoot,
                                       @NonNull ProgressBar dialogCustomLoadingProgressBar,
                                       @NonNull TextView dialogCustomLoadingTvSubtitle,
                                       @NonNull TextView dialogCustomLoadingTvTitle) {
        this.rootView = rootView;
        this.dialogCustomLoadingIvSuccess = dialogCustomLoadingIvSuccess;
        this.dialogCustomLoadingLayoutProgressSuccess = dialogCustomLoadingLayoutProgressSuccess;
        this.dialogCustomLoadingLayoutRoot = dialogCustomLoadingLayoutRoot;
        this.dialogCustomLoadingProgressBar = dialogCustomLoadingProgressBar;
        this.dialogCustomLoadingTvSubtitle = dialogCustomLoadingTvSubtitle;
        this.dialogCustomLoadingTvTitle = dialogCustomLoadingTvTitle;
    }

    @NonNull
    public static DialogCustomLoadingBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup reassigns id before searching, so after a break id is the one that failed.
        // Views earlier in the list were found; later ones were not checked.
        missingId:
        {
            id = R.id.dialog_custom_loading_iv_success;
            ImageView dialogCustomLoadingIvSuccess = ViewBindings.findChildViewById(rootView, id);
            if (dialogCustomLoadingIvSuccess == null) {
                break missingId;
            }

            id = R.id.dialog_custom_loading_layout_progress_success;
            FrameLayout dialogCustomLoadingLayoutProgressSuccess = ViewBindings.findChildViewById(rootView, id);
            if (dialogCustomLoadingLayoutProgressSuccess == null) {
                break missingId;
            }

            id = R.id.dialog_custom_loading_layout_root;
            ConstraintLayout dialogCustomLoadingLayoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (dialogCustomLoadingLayoutRoot == null) {
                break missingId;
            }

            id = R.id.dialog_custom_loading_progress_bar;
            // The ProgressBar is required like the rest. No view in this layout is optional, so
            // any missing id aborts binding.
            ProgressBar dialogCustomLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (dialogCustomLoadingProgressBar == null) {
                break missingId;
            }

            id = R.id.dialog_custom_loading_tv_subtitle;
            TextView dialogCustomLoadingTvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogCustomLoadingTvSubtitle == null) {
                break missingId;
            }

            id = R.id.dialog_custom_loading_tv_title;
            TextView dialogCustomLoadingTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogCustomLoadingTvTitle == null) {
                break missingId;
            }

            // The cast to FrameLayout is unchecked, so a root of another type throws
            // ClassCastException here, after all six children were found.
            return new DialogCustomLoadingBinding((FrameLayout) rootView, dialogCustomLoadingIvSuccess,
                    dialogCustomLoadingLayoutProgressSuccess, dialogCustomLoadingLayoutRoot,
                    dialogCustomLoadingProgressBar, dialogCustomLoadingTvSubtitle,
                    dialogCustomLoadingTvTitle);
        }
        // For example, a layout with no title TextView passes the five earlier checks and throws
        // with the resource name of dialog_custom_loading_tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
