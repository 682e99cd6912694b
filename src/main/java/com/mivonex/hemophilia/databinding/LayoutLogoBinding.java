/*
 * Holds typed references to the logo layout's views. inflate adds the layout's views into a given
 * parent, then bind looks up the logo ImageView beneath that parent and keeps it together with the
 * parent as root.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutLogoBinding {
    private final View rootView;
    public final ImageView loginLogoReference;

    private LayoutLogoBinding(View rootView, ImageView loginLogoReference) {
        this.rootView = rootView;
        this.loginLogoReference = loginLogoReference;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Searches rootView's children for the logo id. When the view is absent, it resolves the id's
     * resource name for the message and throws NullPointerException instead of returning null.
     */
    public static LayoutLogoBinding bind(View rootView) {
        String missingId;
        ImageView loginLogoReference = (ImageView) ViewBindings.findChildViewById(rootView, R.id.login_logo_reference);
        if (loginLogoReference != null) {
            return new LayoutLogoBinding(rootView, loginLogoReference);
        }
        missingId = rootView.getResources().getResourceName(R.id.login_logo_reference);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * A null parent is rejected first because the layout is inflated straight into parent. parent
     * then becomes the binding's root, so getRoot returns parent rather than a new view.
     */
    public static LayoutLogoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.layout_logo, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }
}
