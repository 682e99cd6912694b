/*
 * Binds a question layout with a ConstraintLayout root to typed fields: two linear containers, a
 * plain view named disabled_view and two text views. Callers either inflate through one of the
 * inflate overloads or wrap an existing tree with bind. Both paths resolve all five children in
 * one pass and fail fast if any is absent, so a constructed instance never holds a null field.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptPaQuestionOptionsBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout container;

    public final LinearLayout containerQuestion;

    public final View disabledView;

    public final TextView question;

    public final TextView questionNumber;

    /**
     * Passes a null parent, so the inflated root gets no layout params from a parent until it is
     * added somewhere.
     */
    public static AdaptPaQuestionOptionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * The inflater never attaches the view. attachToRoot only triggers the explicit addView
     * afterwards, which needs a non-null root.
     */
    public static AdaptPaQuestionOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.adapt_pa_question_options, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private AdaptPaQuestionOptionsBinding(ConstraintLayout rootView, LinearLayout container,
            LinearLayout containerQuestion, View disabledView, TextView question,
            TextView questionNumber) {
        this.rootView = rootView;
        this.container = container;
        this.containerQuestion = containerQuestion;
        this.disabledView = disabledView;
        this.question = question;
        this.questionNumber = questionNumber;
    }

    /**
     * Children are resolved in a fixed order: container, container_question, disabled_view,
     * question, questionNumber. i is reassigned before each lookup. For a tree with the first two
     * present and disabled_view absent, the chain stops there and the exception names
     * disabled_view. The root cast throws ClassCastException if the tree's root is not a
     * ConstraintLayout.
     */
    public static AdaptPaQuestionOptionsBinding bind(View rootView) {
        int i = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container);
        if (linearLayout != null) {
            i = R.id.container_question;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container_question);
            if (linearLayout2 != null) {
                i = R.id.disabled_view;
                View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.disabled_view);
                if (findChildViewById != null) {
                    i = R.id.question;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.question);
                    if (textView != null) {
                        i = R.id.questionNumber;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.questionNumber);
                        if (textView2 != null) {
                            return new AdaptPaQuestionOptionsBinding((ConstraintLayout) rootView, linearLayout, linearLayout2, findChildViewById, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
