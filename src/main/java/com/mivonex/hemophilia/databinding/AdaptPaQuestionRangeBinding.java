/*
 * Holds typed references into a range-question layout whose ConstraintLayout root contains three
 * linear layouts, a plain view and three text views. Instances are built only through bind, called
 * directly or from either inflate overload. bind checks every child in turn and throws on the
 * first one missing, so all seven public fields are non-null once an instance exists. The root is
 * exposed through getRootView as its concrete type and through getRoot as a plain View.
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

public final class AdaptPaQuestionRangeBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout container;

    public final LinearLayout containerQuestion;

    public final View disabledView;

    public final LinearLayout header;

    public final TextView question;

    public final TextView questionNumber;

    public final TextView sectionQ1;

    /**
     * Uses a null parent and no attachment, so the caller must add getRoot to a container itself.
     */
    public static AdaptPaQuestionRangeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * attachToRoot is honoured only through root.addView after inflation; the inflater itself is
     * always passed false.
     */
    public static AdaptPaQuestionRangeBinding inflate(LayoutInflater layoutInflater, ViewGroup root,
            boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.adapt_pa_question_range, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private AdaptPaQuestionRangeBinding(ConstraintLayout rootView, LinearLayout container,
            LinearLayout containerQuestion, View disabledView, LinearLayout header, TextView question,
            TextView questionNumber, TextView sectionQ1) {
        this.rootView = rootView;
        this.container = container;
        this.containerQuestion = containerQuestion;
        this.disabledView = disabledView;
        this.header = header;
        this.question = question;
        this.questionNumber = questionNumber;
        this.sectionQ1 = sectionQ1;
    }

    /**
     * Lookups run container, container_question, disabled_view, header, question, questionNumber,
     * section_q1. Each successful step advances i to the next ID. A tree missing only header fails
     * with a message naming header and never searches for the three text views. A child with the
     * right ID but the wrong widget type fails its cast with ClassCastException instead.
     */
    public static AdaptPaQuestionRangeBinding bind(View rootView) {
        int i = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container);
        if (linearLayout != null) {
            i = R.id.container_question;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container_question);
            if (linearLayout2 != null) {
                i = R.id.disabled_view;
                View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.disabled_view);
                if (findChildViewById != null) {
                    i = R.id.header;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header);
                    if (linearLayout3 != null) {
                        i = R.id.question;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.question);
                        if (textView != null) {
                            i = R.id.questionNumber;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.questionNumber);
                            if (textView2 != null) {
                                i = R.id.section_q1;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.section_q1);
                                if (textView3 != null) {
                                    return new AdaptPaQuestionRangeBinding((ConstraintLayout) rootView, linearLayout, linearLayout2, findChildViewById, linearLayout3, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the integer ID in i
        // into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
