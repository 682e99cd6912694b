/*
 * Gives typed, non-null access to the twenty-two child views of the physical layout under a
 * ConstraintLayout root. The children are TextViews, ImageViews, LinearLayouts, two plain Views, a
 * FrameLayout and a nested ConstraintLayout. inflate creates the view tree and passes it to bind.
 * bind resolves each ID in a fixed order, casts it to the declared class and throws on the first
 * absent one. The constructor only stores what bind found.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPhysicalBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A ConstraintLayout found by ID inside the root, distinct from rootView itself.
     */
    @NonNull
    public final ConstraintLayout accountSelector;
    @NonNull
    public final ImageView chevron;
    @NonNull
    public final ImageView close;
    @NonNull
    public final LinearLayout container;
    /**
     * div1 and div2 are plain View fields, so bind accepts any view class under those IDs.
     */
    @NonNull
    public final View div1;
    @NonNull
    public final View div2;
    @NonNull
    public final LinearLayout editContainer;
    @NonNull
    public final TextView fullname;
    @NonNull
    public final ImageView icEdit;
    @NonNull
    public final TextView month;
    @NonNull
    public final LinearLayout monthSelector;
    /**
     * period1 to period3 are separate fields resolved from R.id.period_1, R.id.period_2 and
     * R.id.period_3; there is no array or list of them.
     */
    @NonNull
    public final TextView period1;
    @NonNull
    public final TextView period2;
    @NonNull
    public final TextView period3;
    @NonNull
    public final ImageView profileAvatar;
    @NonNull
    public final LinearLayout selector;
    @NonNull
    public final LinearLayout takeSurveyContainer;
    /**
     * Cast to FrameLayout in bind, so the layout must use that class under R.id.toolbar.
     */
    @NonNull
    public final FrameLayout toolbar;
    @NonNull
    public final LinearLayout topContainer;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvTakeSurvey;
    @NonNull
    public final TextView userLabel;

    /**
     * Private and called only from bind after every lookup succeeded, so no argument reaching here
     * is null.
     */
    private ActivityPhysicalBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout accountSelector, @NonNull ImageView chevron,
            @NonNull ImageView close, @NonNull LinearLayout container, @NonNull View div1,
            @NonNull View div2, @NonNull LinearLayout editContainer, @NonNull TextView fullname,
            @NonNull ImageView icEdit, @NonNull TextView month,
            @NonNull LinearLayout monthSelector, @NonNull TextView period1,
            @NonNull TextView period2, @NonNull TextView period3,
            @NonNull ImageView profileAvatar, @NonNull LinearLayout selector,
            @NonNull LinearLayout takeSurveyContainer, @NonNull FrameLayout toolbar,
            @NonNull LinearLayout topContainer, @NonNull TextView tvEdit,
            @NonNull TextView tvTakeSurvey, @NonNull TextView userLabel) {
        this.rootView = rootView;
        this.accountSelector = accountSelector;
        this.chevron = chevron;
        this.close = close;
        this.container = container;
        this.div1 = div1;
        this.div2 = div2;
        this.editContainer = editContainer;
        this.fullname = fullname;
        this.icEdit = icEdit;
        this.month = month;
        this.monthSelector = monthSelector;
        this.period1 = period1;
        this.period2 = period2;
        this.period3 = period3;
        this.profileAvatar = profileAvatar;
        this.selector = selector;
        this.takeSurveyContainer = takeSurveyContainer;
        this.toolbar = toolbar;
        this.topContainer = topContainer;
        this.tvEdit = tvEdit;
        this.tvTakeSurvey = tvTakeSurvey;
        this.userLabel = userLabel;
    }

    @NonNull
    public View getRoot() {
        // Same object as getRootLayout, widened to View.
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ActivityPhysicalBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhysicalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // R.layout.activity_physical decides which layout is read; every ID checked below must be
        // declared in it.
        View root = inflater.inflate(R.layout.activity_physical, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhysicalBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the ID of the view that was not found.
        int id;
        missingId: {
            // This ID is camel case while most others are snake case; each R.id name must match
            // the layout's declared ID exactly.
            id = R.id.accountSelector;
            ConstraintLayout accountSelector = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (accountSelector == null) {
                break missingId;
            }

            id = R.id.chevron;
            ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Resolved without a cast, so only presence is checked.
            id = R.id.div_1;
            View div1 = ViewBindings.findChildViewById(rootView, id);
            if (div1 == null) {
                break missingId;
            }

            id = R.id.div_2;
            View div2 = ViewBindings.findChildViewById(rootView, id);
            if (div2 == null) {
                break missingId;
            }

            id = R.id.edit_container;
            LinearLayout editContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (editContainer == null) {
                break missingId;
            }

            id = R.id.fullname;
            TextView fullname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fullname == null) {
                break missingId;
            }

            id = R.id.ic_edit;
            ImageView icEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icEdit == null) {
                break missingId;
            }

            id = R.id.month;
            TextView month = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.month_selector;
            LinearLayout monthSelector = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (monthSelector == null) {
                break missingId;
            }

            // The three period lookups run back to back. If period_2 is missing, period_1 was
            // already found, period_3 is never checked, and the exception names period_2.
            id = R.id.period_1;
            TextView period1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (period1 == null) {
                break missingId;
            }

            id = R.id.period_2;
            TextView period2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (period2 == null) {
                break missingId;
            }

            id = R.id.period_3;
            TextView period3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (period3 == null) {
                break missingId;
            }

            id = R.id.profile_avatar;
            ImageView profileAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (profileAvatar == null) {
                break missingId;
            }

            id = R.id.selector;
            LinearLayout selector = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break missingId;
            }

            id = R.id.take_survey_container;
            LinearLayout takeSurveyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (takeSurveyContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_container;
            LinearLayout topContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_take_survey;
            TextView tvTakeSurvey = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTakeSurvey == null) {
                break missingId;
            }

            // Last of the twenty-two lookups; past this check every local is non-null.
            id = R.id.user_label;
            TextView userLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userLabel == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another class throws
            // ClassCastException after all children were found.
            return new ActivityPhysicalBinding((ConstraintLayout) rootView, accountSelector,
                    chevron, close, container, div1, div2, editContainer, fullname, icEdit, month,
                    monthSelector, period1, period2, period3, profileAvatar, selector,
                    takeSurveyContainer, toolbar, topContainer, tvEdit, tvTakeSurvey, userLabel);
        }
        // id holds the ID assigned just before the failing lookup, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
