package com.mivonex.hemophilia.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivonex.hemophilia.newversion.data.worker.RequestExecutor;
import com.mivonex.hemophilia.ui.BaseNavigationActivity;

/**
 * Base fragment that ensures some common methods are called in the Fragment lifecycle
 *
 */

public class BaseFragment extends GeneratedComponentFragment {

    // Request Executor
    private RequestExecutor mRequestManager;

    /**
     * Does nothing when the host activity is not a BaseNavigationActivity.
     */
    public void closeNavigationDrawer() {
        if (getActivity() instanceof BaseNavigationActivity) {
            ((BaseNavigationActivity)getActivity()).hideDrawerLayout();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Created lazily on first use, with the application context so the executor does not hold the
     * activity. requireContext throws if the fragment is not attached.
     */
    protected RequestExecutor getRequestManager() {
        if (null == mRequestManager) {
            mRequestManager = new RequestExecutor(requireContext().getApplicationContext());
        }
        return mRequestManager;
    }
        
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestManager != null) {
            mRequestManager.removeRequestListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the listener is dropped on pause; the executor is kept and reused after resume, and
        // the listener is removed again on destroy.
        if (mRequestManager != null) {
            mRequestManager.removeRequestListener();
        }
    }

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
        return inflater.inflate(resId, container, false);
    }
}
