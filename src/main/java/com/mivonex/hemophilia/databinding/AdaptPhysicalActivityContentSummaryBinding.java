/*
 * Wraps one inflated activity summary layout and gives callers typed references to its thirteen
 * named child views and its ConstraintLayout root. Callers either inflate the layout through one
 * of the two inflate overloads, which both end in bind, or pass an already inflated view straight
 * to bind. bind looks up every required child in a fixed order and builds the instance only when
 * all of them are found; otherwise it throws naming the first missing ID. The instance holds no
 * other state, so its references point into the one hierarchy it was bound from.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.mivonex.hemophilia.R;

/**
 * Every public field is final and set once in the private constructor, so a binding never switches
 * to a different view after bind returns, and instances can only be created through bind.
 */
public final class AdaptPhysicalActivityContentSummaryBinding {
    /**
     * Kept private and exposed through getRoot so that the root keeps the ConstraintLayout type
     * that bind casts it to.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout close;
    public final LinearLayout container;
    public final TextView days;
    public final TextView duration;
    /**
     * The four Guideline fields are bound like any other view, so a layout without them fails in
     * bind even if no caller ever reads them.
     */
    public final Guideline guidelineBottom;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final Guideline guidelineTop;
    public final ImageView image;
    public final ConstraintLayout imageContainer;
    public final TextView intensity;
    public final LinearLayout summary;
    public final TextView title;

    /**
     * Arguments are positional and many share a type, so their order must match the call in bind
     * exactly; swapping two TextView arguments would still compile and would silently put the days
     * view in duration, or the reverse.
     */
    private AdaptPhysicalActivityContentSummaryBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView3, LinearLayout linearLayout3, TextView textView4) {
        this.rootView = constraintLayout;
        this.close = linearLayout;
        this.container = linearLayout2;
        this.days = textView;
        this.duration = textView2;
        this.guidelineBottom = guideline;
        this.guidelineEnd = guideline2;
        this.guidelineStart = guideline3;
        this.guidelineTop = guideline4;
        this.image = imageView;
        this.imageContainer = constraintLayout2;
        this.intensity = textView3;
        this.summary = linearLayout3;
        this.title = textView4;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to build
     * LayoutParams from and are dropped until the view is added somewhere.
     */
    public static AdaptPhysicalActivityContentSummaryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates detached and adds the root afterwards, so viewGroup still supplies
     * LayoutParams while the returned binding wraps the layout root rather than the parent. With
     * attachToParent true and a null viewGroup, the call fails with a NullPointerException at
     * addView.
     */
    public static AdaptPhysicalActivityContentSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.adapt_physical_activity_content_summary, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById, which searches only below the given
     * view and returns null when no view matches. id is updated before every lookup, so it always
     * holds the ID being searched when the chain breaks: if close and container resolve but days
     * does not, id is R.id.days at the throw. The root is cast to ConstraintLayout only after
     * every child is found, so a missing child is reported before a wrong root type is.
     */
    public static AdaptPhysicalActivityContentSummaryBinding bind(View view) {
        int id = R.id.close;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.close);
        if (linearLayout != null) {
            id = R.id.container;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container);
            if (linearLayout2 != null) {
                id = R.id.days;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.days);
                if (textView != null) {
                    id = R.id.duration;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.duration);
                    if (textView2 != null) {
                        id = R.id.guideline_bottom;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_bottom);
                        if (guideline != null) {
                            id = R.id.guideline_end;
                            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_end);
                            if (guideline2 != null) {
                                id = R.id.guideline_start;
                                Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_start);
                                if (guideline3 != null) {
                                    id = R.id.guideline_top;
                                    Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_top);
                                    if (guideline4 != null) {
                                        id = R.id.image;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
                                        if (imageView != null) {
                                            id = R.id.image_container;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.image_container);
                                            if (constraintLayout != null) {
                                                id = R.id.intensity;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.intensity);
                                                if (textView3 != null) {
                                                    id = R.id.summary;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.summary);
                                                    if (linearLayout3 != null) {
                                                        id = R.id.title;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                                        if (textView4 != null) {
                                                            return new AdaptPhysicalActivityContentSummaryBinding((ConstraintLayout) view, linearLayout, linearLayout2, textView, textView2, guideline, guideline2, guideline3, guideline4, imageView, constraintLayout, textView3, linearLayout3, textView4);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // package:type/entry name for the message, and it throws Resources.NotFoundException
        // itself if view's resources do not know the ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
