/*
 * Binds the dialog_days_of_month_picker layout: a ConstraintLayout root with a close ImageView, a
 * next HPDialogButton, two LinearLayouts for step_1 and step_2, a title TextView and a FrameLayout
 * toolbar. inflate builds the tree and passes its root to bind, which fills the fields by id
 * lookup. root is not looked up but is the root view itself, so root and getRootView share one
 * object.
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
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogDaysOfMonthPickerBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final HPDialogButton next;

    /**
     * Same object as rootView; unlike the other fields, it needs no id in the layout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout step1;

    @NonNull
    public final LinearLayout step2;

    @NonNull
    public final TextView title;

    @NonNull
    public final FrameLayout toolbar;

    @NonNull
    public static DialogDaysOfMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public static DialogDaysOfMonthPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false sizes the root by the parent's layout params
        // while still returning the root itself for bind.
        View root = inflater.inflate(R.layout.dialog_days_of_month_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private DialogDaysOfMonthPickerBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView close, @NonNull HPDialogButton next,
                                           @NonNull ConstraintLayout root,
                                           @NonNull LinearLayout step1, @NonNull LinearLayout step2,
                                           @NonNull TextView title, @NonNull FrameLayout toolbar) {
        this.rootView = rootView;
        this.close = close;
        this.next = next;
        this.root = root;
        this.step1 = step1;
        this.step2 = step2;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    public static DialogDaysOfMonthPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.next;
            HPDialogButton next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            // Needs no search, so it sits between the next and step_1 lookups. The cast throws
            // ClassCastException if rootView is not a ConstraintLayout, before step_1 is checked.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // step_1 and step_2 are both required, so a layout with only one step fails here or at
            // the next check.
            id = R.id.step_1;
            LinearLayout step1 = ViewBindings.findChildViewById(rootView, id);
            if (step1 == null) {
                break missingId;
            }

            id = R.id.step_2;
            LinearLayout step2 = ViewBindings.findChildViewById(rootView, id);
            if (step2 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast again here; both root and the private rootView field end up
            // pointing to this ConstraintLayout.
            return new DialogDaysOfMonthPickerBinding((ConstraintLayout) rootView, close, next,
                    root, step1, step2, title, toolbar);
        }
        // With next missing, for example, id still holds R.id.next, and the close view found
        // before it is discarded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
