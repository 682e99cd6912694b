package com.mivonex.hemophilia.ui.common;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Subclasses say whether a title is shown; the divider is only touched when one is.
 */
abstract public class AbstractAlertDialogFragment extends DialogFragment {

    protected abstract boolean hasTitle();

    protected void setCustomTitle(final AlertDialog.Builder builder) {
        //subclasses might want to use this to set a custom title on the builder
    }

    @Override
    public void onStart () {
        super.onStart();

        // Hide the title divider once the dialog has been started.
        if (hasTitle() && (getDialog() != null)) {
            hideTitleDivider();
        }
    }

    private void hideTitleDivider() {
        // The divider is looked up by name among the platform ids; 0 means the platform has no
        // such view, so nothing is hidden.
        final int res = Resources.getSystem().getIdentifier("titleDivider", "id", "android");
        if (res != 0) {
            final View titleDivider = getDialog().getWindow().findViewById(res);
            if (titleDivider != null) {
                // INVISIBLE rather than GONE keeps the space the divider took in the layout.
                titleDivider.setVisibility(View.INVISIBLE);
            }
        }
    }
}
