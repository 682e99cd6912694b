/*
 * Inflates a LinearLayout-rooted layout and binds five children: a text view named button, a
 * container, an image, a question text and a separator. Both inflate overloads pass the root to
 * bind, which finds the ids in a fixed order. bind throws on the first one missing, or otherwise
 * hands all five to the private constructor, so a built binding has every field set.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTrustCenterStepBinding {

    /**
     * Private root, exposed by getRoot as a View and by getRootLayout as a LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * Held as a TextView, so callers get only TextView methods on it, and bind casts the view with
     * this id to TextView.
     */
    public final TextView button;
    public final LinearLayout containerButtons;
    public final ImageView image;
    public final TextView question;
    public final View separator;

    public static FragmentTrustCenterStepBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the root's layout size attributes are not applied during inflation.
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true attachToParent with a null viewGroup throws from addView. Inflation never attaches here.
     */
    public static FragmentTrustCenterStepBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_trust_center_step, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Both TextView parameters share a type: the first becomes button and the second question, so
     * swapping them would still compile.
     */
    private FragmentTrustCenterStepBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, ImageView imageView, TextView textView2, View view) {
        this.rootView = linearLayout;
        this.button = textView;
        this.containerButtons = linearLayout2;
        this.image = imageView;
        this.question = textView2;
        this.separator = view;
    }

    public static FragmentTrustCenterStepBinding bind(View view) {
        // i holds the id of each lookup as it runs; e.g. if button and container_buttons are found
        // but image is not, i is R.id.image at the throw and question and separator are never
        // looked up.
        int i = R.id.button;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.button);
        if (textView != null) {
            i = R.id.container_buttons;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container_buttons);
            if (linearLayout != null) {
                i = R.id.image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
                if (imageView != null) {
                    i = R.id.question;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.question);
                    if (textView2 != null) {
                        i = R.id.separator;
                        View separatorView = ViewBindings.findChildViewById(view, R.id.separator);
                        if (separatorView != null) {
                            // The root cast throws ClassCastException if the view given to bind is
                            // not a LinearLayout.
                            return new FragmentTrustCenterStepBinding((LinearLayout) view, textView, linearLayout, imageView, textView2, separatorView);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message names the resource for the id left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
