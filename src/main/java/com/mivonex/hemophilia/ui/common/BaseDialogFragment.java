package com.mivonex.hemophilia.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Use as a replacement for LayoutInflater.inflate(resId, container). This forces the
     * attached to root parameter to false.
     *
     * @param inflater LayoutInflater provided in onCreateView
     * @param container container ViewGroup provided in onCreateView
     * @param resId layout id of view to be inflated
     *
     * @return inflated view
     */

    protected View inflateView (final LayoutInflater inflater, final ViewGroup container, final int resId) {
        // The container is still passed so the root's layout attributes resolve against it; the
        // fragment framework attaches the view itself and would fail if it were already added.
        return inflater.inflate(resId, container, false);
    }
}
