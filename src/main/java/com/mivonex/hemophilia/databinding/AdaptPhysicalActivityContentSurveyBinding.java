/*
 * Binds a survey layout whose ConstraintLayout root holds a scroll view, a container and an
 * HPButton, and gives callers typed access to all three. Both inflate overloads end in bind, which
 * finds the children in order and either builds the binding or throws naming the first missing ID.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class AdaptPhysicalActivityContentSurveyBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout container;
    public final ScrollView scroll;
    /**
     * Typed as HPButton, so the view with this ID must be that class or a subclass, or the cast in
     * bind fails with ClassCastException.
     */
    public final HPButton surveyButton;

    private AdaptPhysicalActivityContentSurveyBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, ScrollView scrollView, HPButton hPButton) {
        this.rootView = constraintLayout;
        this.container = linearLayout;
        this.scroll = scrollView;
        this.surveyButton = hPButton;
    }

    public static AdaptPhysicalActivityContentSurveyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and adds the root by hand, which lets viewGroup supply LayoutParams; a
     * null viewGroup with attachToParent true throws at addView.
     */
    public static AdaptPhysicalActivityContentSurveyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.adapt_physical_activity_content_survey, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * id follows the lookups: if container and scroll are found but surveyButton is not, id is
     * R.id.surveyButton when the nested checks fall through to the throw. The root is cast only
     * after all three are found.
     */
    public static AdaptPhysicalActivityContentSurveyBinding bind(View view) {
        int id = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container);
        if (linearLayout != null) {
            id = R.id.scroll;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.scroll);
            if (scrollView != null) {
                id = R.id.surveyButton;
                HPButton hPButton = (HPButton) ViewBindings.findChildViewById(view, R.id.surveyButton);
                if (hPButton != null) {
                    return new AdaptPhysicalActivityContentSurveyBinding((ConstraintLayout) view, linearLayout, scrollView, hPButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
