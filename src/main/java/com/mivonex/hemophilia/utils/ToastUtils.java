/*
 * Shows long-duration Material Snackbars tinted with a Style color. The Activity-based methods
 * pick an anchor with findSnackbarAnchor, using the main coordinator layout when the activity has
 * one and the window's decor view otherwise, while showResourceOn and buildSnackbar take the view
 * from the caller. Only buildSnackbar adds an action, white action text and a three-line message
 * limit, and returns the Snackbar; the others just color and show it.
 */
package com.mivonex.hemophilia.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.mivonex.hemophilia.R;

public abstract class ToastUtils {


    /**
     * Background color for each kind of message, an ARGB int passed straight to
     * setBackgroundColor.
     */
    public enum Style {
        INFO(0xFF33B5E5),
        ALERT(0xFFFF4444),
        TIP(0xFF99CC00),
        UNDO(0xFF5D5D5E);

        final int color;

        Style(int color) {
            this.color = color;
        }
    }

    /**
     * With the class abstract and its only constructor private, no instance can be made from
     * outside; it is used only through its static methods.
     */
    private ToastUtils() { }

    private static View findSnackbarAnchor(Activity activity) {
        View floatingParent = activity.findViewById(R.id.main_coordinator_layout);
        if (floatingParent != null) {
            return floatingParent;
        }

        return activity.getWindow().getDecorView(); // no coordinator layout: fall back to the window's decor view
    }

    public static Snackbar showSnackbar(Activity activity, CharSequence message, Style style, CharSequence actionLabel, View.OnClickListener actionListener) {
        return buildSnackbar(activity, findSnackbarAnchor(activity), message, style, actionLabel, actionListener);
    }

    /**
     * Shows the snackbar immediately and also returns it, so the caller can dismiss it or add
     * callbacks; context is used only to read the action text color.
     */
    public static Snackbar buildSnackbar(Context context, View parentContainer, CharSequence message, Style style, CharSequence actionLabel, View.OnClickListener actionListener) {
        Snackbar snackbar = Snackbar.make(parentContainer, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        if (snackBarView != null) {
            TextView textView = snackBarView.findViewById(com.google.android.material.R.id.snackbar_text);
            if (textView != null) {
                textView.setMaxLines(3);  // show up to three lines
            }
        }

        snackbar.setAction(actionLabel, actionListener);
        // Resources.getColor(int) reads the color without applying the current theme.
        snackbar.setActionTextColor(context.getResources().getColor(R.color.white));

        snackbar.getView().setBackgroundColor(style.color);

        snackbar.show();
        return snackbar;
    }

    public static void showInfoResource(Activity activity, int messageResourceId) {
        showResource(activity, messageResourceId, Style.INFO);
    }

    public static void showResource(Activity activity, int messageResourceId, Style style) {
        showResourceOn(findSnackbarAnchor(activity), messageResourceId, style);
    }

    public static void showInfoText(Activity activity, CharSequence message) {
        showText(activity, message, Style.INFO);
    }

    public static void showText(Activity activity, CharSequence message, Style style) {
        // Plain variant: no action and the default line limit, unlike buildSnackbar.
        Snackbar snackbar = Snackbar.make(findSnackbarAnchor(activity), message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(style.color);
        snackbar.show();
    }

    public static void showResourceOn(View view, int messageResourceId, Style style) {
        Snackbar snackbar = Snackbar.make(view, messageResourceId, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(style.color);
        snackbar.show();
    }

}
