/*
 * Holds direct references to the six child views of the adapt_empty_physical_activity_content
 * layout, whose root must be a ConstraintLayout. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order and casts it to its declared type. Only when all six are
 * found does bind build the binding through the private constructor. Every field is final and set
 * once, so a binding keeps the views it was bound to.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class AdaptEmptyPhysicalActivityContentBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final TextView subtitle;
    /**
     * Typed as the app's HPButton, so the view with id surveyButton must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final HPButton surveyButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView woman;

    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdaptEmptyPhysicalActivityContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdaptEmptyPhysicalActivityContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets it supply layout params while inflate
        // still returns the layout root for bind. With attachToParent true, viewGroup must be non-null, since
        // addView is called on it.
        View root = layoutInflater.inflate(R.layout.adapt_empty_physical_activity_content, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Three parameters are ImageView and two are TextView, so a swapped argument would still
     * compile and mix up fields; bind passes them in its lookup order.
     */
    private AdaptEmptyPhysicalActivityContentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull HPButton hPButton, @NonNull TextView textView2, @NonNull ImageView imageView3) {
        this.rootView = constraintLayout;
        this.imageView4 = imageView;
        this.imageView5 = imageView2;
        this.subtitle = textView;
        this.surveyButton = hPButton;
        this.title = textView2;
        this.woman = imageView3;
    }

    @NonNull
    public static AdaptEmptyPhysicalActivityContentBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so when a lookup returns null the throw below
        // names that id. For example, if imageView4, imageView5 and subtitle are found but
        // surveyButton is not, i is R.id.surveyButton and the message ends with its resource name.
        int i = R.id.imageView4;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView4);
        if (imageView != null) {
            i = R.id.imageView5;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView5);
            if (imageView2 != null) {
                i = R.id.subtitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                if (textView != null) {
                    i = R.id.surveyButton;
                    HPButton hPButton = (HPButton) ViewBindings.findChildViewById(view, R.id.surveyButton);
                    if (hPButton != null) {
                        i = R.id.title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (textView2 != null) {
                            i = R.id.woman;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.woman);
                            if (imageView3 != null) {
                                // The root is cast to ConstraintLayout only after every child was
                                // found, so a wrong root type surfaces as ClassCastException
                                // rather than the missing-view error.
                                return new AdaptEmptyPhysicalActivityContentBinding((ConstraintLayout) view, imageView, imageView2, textView, hPButton, textView2, imageView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
