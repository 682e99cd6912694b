/*
 * Holds typed references to the views of the new-people layout under a ConstraintLayout root.
 * These include an EditText, an ImageView pair beside it, a ProgressBar, a RecyclerView, two
 * HPButton views, several LinearLayouts and an included bottom layout. inflate builds the tree and
 * hands it to bind, which resolves the sixteen required children one after another and stops at
 * the first that is absent. Every field is final and non-null once construction succeeds, because
 * only bind calls the constructor.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityNewPeopleBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ViewBottomLayoutVisibleBinding activityPeopleLayoutBottom;
    @NonNull
    public final LinearLayout activityPeopleRlList;
    @NonNull
    public final RelativeLayout activityPeopleRlSearch;
    @NonNull
    public final LinearLayout container;
    /**
     * Typed as a plain View, so bind does no cast for it and any view class declared under
     * R.id.dummy_view is accepted.
     */
    @NonNull
    public final View dummyView;
    /**
     * bind casts the found view to HPButton, so a view of another class under R.id.help throws
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final HPButton help;
    @NonNull
    public final ImageView iconSearch;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout needHelp;
    @NonNull
    public final LinearLayout peopleEmpty;
    @NonNull
    public final RecyclerView peopleRv;
    @NonNull
    public final EditText peopleSearch;
    @NonNull
    public final ImageView peopleSearchClear;
    @NonNull
    public final ProgressBar peopleSearchProgress;
    @NonNull
    public final HPButton scanButton;
    @NonNull
    public final TextView textView;

    /**
     * Private: instances come only from bind, which has already checked every argument against
     * null.
     */
    private ActivityNewPeopleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewBottomLayoutVisibleBinding activityPeopleLayoutBottom,
            @NonNull LinearLayout activityPeopleRlList,
            @NonNull RelativeLayout activityPeopleRlSearch, @NonNull LinearLayout container,
            @NonNull View dummyView, @NonNull HPButton help, @NonNull ImageView iconSearch,
            @NonNull ImageView imageView3, @NonNull LinearLayout needHelp,
            @NonNull LinearLayout peopleEmpty, @NonNull RecyclerView peopleRv,
            @NonNull EditText peopleSearch, @NonNull ImageView peopleSearchClear,
            @NonNull ProgressBar peopleSearchProgress, @NonNull HPButton scanButton,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.activityPeopleLayoutBottom = activityPeopleLayoutBottom;
        this.activityPeopleRlList = activityPeopleRlList;
        this.activityPeopleRlSearch = activityPeopleRlSearch;
        this.container = container;
        this.dummyView = dummyView;
        this.help = help;
        this.iconSearch = iconSearch;
        this.imageView3 = imageView3;
        this.needHelp = needHelp;
        this.peopleEmpty = peopleEmpty;
        this.peopleRv = peopleRv;
        this.peopleSearch = peopleSearch;
        this.peopleSearchClear = peopleSearchClear;
        this.peopleSearchProgress = peopleSearchProgress;
        this.scanButton = scanButton;
        this.textView = textView;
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
    public static ActivityNewPeopleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewPeopleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToParent false lets the root take that parent's
        // layout params without being added yet.
        View root = inflater.inflate(R.layout.activity_new_people, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; with a null parent this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewPeopleBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the ID of the view that was not found.
        int id;
        missingId: {
            // The ID is set before each lookup, so whatever break fires leaves id pointing at the
            // view just searched for.
            id = R.id.activity_people_layout_bottom;
            View activityPeopleLayoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (activityPeopleLayoutBottom == null) {
                break missingId;
            }
            // The found view goes straight to ViewBottomLayoutVisibleBinding.bind, so the nested
            // binding is built before any of the remaining fifteen lookups run.
            ViewBottomLayoutVisibleBinding binding_activityPeopleLayoutBottom = ViewBottomLayoutVisibleBinding.bind(activityPeopleLayoutBottom);

            id = R.id.activity_people_rl_list;
            LinearLayout activityPeopleRlList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (activityPeopleRlList == null) {
                break missingId;
            }

            id = R.id.activity_people_rl_search;
            RelativeLayout activityPeopleRlSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (activityPeopleRlSearch == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.dummy_view;
            // Unlike the neighbouring lookups, this one has no cast, matching the plain View
            // field.
            View dummyView = ViewBindings.findChildViewById(rootView, id);
            if (dummyView == null) {
                break missingId;
            }

            id = R.id.help;
            HPButton help = (HPButton) ViewBindings.findChildViewById(rootView, id);
            if (help == null) {
                break missingId;
            }

            id = R.id.icon_search;
            ImageView iconSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconSearch == null) {
                break missingId;
            }

            // The R.id constant name must match the layout's declared ID exactly, odd casing
            // included.
            id = R.id.imageView3;
            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.need_help;
            LinearLayout needHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (needHelp == null) {
                break missingId;
            }

            id = R.id.people_empty;
            LinearLayout peopleEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (peopleEmpty == null) {
                break missingId;
            }

            id = R.id.people_rv;
            RecyclerView peopleRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (peopleRv == null) {
                break missingId;
            }

            id = R.id.people_search;
            EditText peopleSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (peopleSearch == null) {
                break missingId;
            }

            id = R.id.people_search_clear;
            ImageView peopleSearchClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (peopleSearchClear == null) {
                break missingId;
            }

            id = R.id.people_search_progress;
            ProgressBar peopleSearchProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (peopleSearchProgress == null) {
                break missingId;
            }

            id = R.id.scan_button;
            HPButton scanButton = (HPButton) ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) {
                break missingId;
            }

            id = R.id.textView;
            // Last lookup; passing this check means all sixteen locals are non-null.
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a ConstraintLayout fails only
            // after every child lookup has succeeded.
            return new ActivityNewPeopleBinding((ConstraintLayout) rootView,
                    binding_activityPeopleLayoutBottom, activityPeopleRlList,
                    activityPeopleRlSearch, container, dummyView, help, iconSearch, imageView3,
                    needHelp, peopleEmpty, peopleRv, peopleSearch, peopleSearchClear,
                    peopleSearchProgress, scanButton, textView);
        }
        // For example, if people_rv is absent, peopleEmpty and the earlier views were found, id
        // still equals R.id.people_rv, and the later IDs are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
