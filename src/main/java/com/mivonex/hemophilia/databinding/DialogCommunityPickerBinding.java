/*
 * Binds the dialog_community_picker layout, whose ConstraintLayout root holds nine required
 * descendants: a FrameLayout toolbar, a close ImageView, a search EditText with its search icon,
 * clear icon and ProgressBar, two LinearLayouts and a RelativeLayout. inflate creates the tree and
 * passes its root to bind. bind resolves each id in turn and builds the binding only after all
 * nine are found, so callers either get every field set or an exception.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogCommunityPickerBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Its id, activity_people_rl_search, is the first one bind checks. A layout lacking it reports
     * that id even if later views are missing too.
     */
    @NonNull
    public final RelativeLayout activityPeopleRlSearch;

    @NonNull
    public final ImageView close;

    @NonNull
    public final EditText communitySearch;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView iconSearch;

    @NonNull
    public final ImageView peopleSearchClear;

    /**
     * A required ProgressBar; like every field here, it is final and set once by the private
     * constructor.
     */
    @NonNull
    public final ProgressBar peopleSearchProgress;

    @NonNull
    public final LinearLayout searchContainer;

    @NonNull
    public final FrameLayout toolbar;

    @NonNull
    public static DialogCommunityPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public static DialogCommunityPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the ConstraintLayout root is returned and can be cast in bind.
        // attachToParent then adds it, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_community_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private DialogCommunityPickerBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RelativeLayout activityPeopleRlSearch,
                                         @NonNull ImageView close, @NonNull EditText communitySearch,
                                         @NonNull LinearLayout container,
                                         @NonNull ImageView iconSearch,
                                         @NonNull ImageView peopleSearchClear,
                                         @NonNull ProgressBar peopleSearchProgress,
                                         @NonNull LinearLayout searchContainer,
                                         @NonNull FrameLayout toolbar) {
        this.rootView = rootView;
        this.activityPeopleRlSearch = activityPeopleRlSearch;
        this.close = close;
        this.communitySearch = communitySearch;
        this.container = container;
        this.iconSearch = iconSearch;
        this.peopleSearchClear = peopleSearchClear;
        this.peopleSearchProgress = peopleSearchProgress;
        this.searchContainer = searchContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    public static DialogCommunityPickerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns nine null checks into one exit path. Any break skips the
        // constructor and falls through to the throw, with id left at the view that failed.
        missingId:
        {
            id = R.id.activity_people_rl_search;
            RelativeLayout activityPeopleRlSearch = ViewBindings.findChildViewById(rootView, id);
            if (activityPeopleRlSearch == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.community_search;
            // findChildViewById is generic, so the assignment to EditText casts whatever view
            // carries community_search. A view of another type there throws ClassCastException,
            // not the missing-view exception.
            EditText communitySearch = ViewBindings.findChildViewById(rootView, id);
            if (communitySearch == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icon_search;
            ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
            if (iconSearch == null) {
                break missingId;
            }

            id = R.id.people_search_clear;
            ImageView peopleSearchClear = ViewBindings.findChildViewById(rootView, id);
            if (peopleSearchClear == null) {
                break missingId;
            }

            id = R.id.people_search_progress;
            ProgressBar peopleSearchProgress = ViewBindings.findChildViewById(rootView, id);
            if (peopleSearchProgress == null) {
                break missingId;
            }

            id = R.id.search_container;
            LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException even when all nine children exist.
            return new DialogCommunityPickerBinding((ConstraintLayout) rootView,
                    activityPeopleRlSearch, close, communitySearch, container, iconSearch,
                    peopleSearchClear, peopleSearchProgress, searchContainer, toolbar);
        }
        // Resolving the name of the stored id gives a readable message. Because toolbar is checked
        // last, a layout missing only the toolbar reports the resource name of toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
