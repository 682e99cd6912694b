/*
 * Binds a search-question layout rooted in a LinearLayout, turning an EditText, two ImageViews,
 * two LinearLayouts and three TextViews into public final fields. An instance is created only by
 * bind, which either inflate overload calls after inflating. bind requires all eight children, so
 * code using the fields need not null-check them. The root stays reachable as a LinearLayout
 * through getRootView and as a View through getRoot.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptPaQuestionSearchBinding {
    private final LinearLayout rootView;

    public final EditText activitySearch;

    public final LinearLayout container;

    public final ImageView iconSearch;

    public final TextView question;

    public final TextView questionNumber;

    public final ImageView searchClear;

    public final LinearLayout searchContainer;

    public final TextView sectionQ4;

    public static AdaptPaQuestionSearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * The inflater receives root only for layout params and always false for attachment.
     * Attachment happens afterwards with addView, which throws if attachToRoot is true and root is
     * null.
     */
    public static AdaptPaQuestionSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.adapt_pa_question_search, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private AdaptPaQuestionSearchBinding(LinearLayout rootView, EditText activitySearch,
            LinearLayout container, ImageView iconSearch, TextView question, TextView questionNumber,
            ImageView searchClear, LinearLayout searchContainer, TextView sectionQ4) {
        this.rootView = rootView;
        this.activitySearch = activitySearch;
        this.container = container;
        this.iconSearch = iconSearch;
        this.question = question;
        this.questionNumber = questionNumber;
        this.searchClear = searchClear;
        this.searchContainer = searchContainer;
        this.sectionQ4 = sectionQ4;
    }

    /**
     * Eight children are checked in the order activity_search, container, icon_search, question,
     * questionNumber, search_clear, search_container, section_q4, each nested inside the previous
     * success. Because i is set just before each search, a tree lacking both search_clear and
     * section_q4 reports search_clear, the earlier of the two.
     */
    public static AdaptPaQuestionSearchBinding bind(View rootView) {
        int i = R.id.activity_search;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.activity_search);
        if (editText != null) {
            i = R.id.container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container);
            if (linearLayout != null) {
                i = R.id.icon_search;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_search);
                if (imageView != null) {
                    i = R.id.question;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.question);
                    if (textView != null) {
                        i = R.id.questionNumber;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.questionNumber);
                        if (textView2 != null) {
                            i = R.id.search_clear;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.search_clear);
                            if (imageView2 != null) {
                                i = R.id.search_container;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.search_container);
                                if (linearLayout2 != null) {
                                    i = R.id.section_q4;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.section_q4);
                                    if (textView3 != null) {
                                        // The root is cast to LinearLayout here, after every child
                                        // is found, so a wrong root type shows up as
                                        // ClassCastException only when all IDs are present.
                                        return new AdaptPaQuestionSearchBinding((LinearLayout) rootView, editText, linearLayout, imageView, textView, textView2, imageView2, linearLayout2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to this single throw. The message is the fixed prefix
        // followed by the resource name of the ID in i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
