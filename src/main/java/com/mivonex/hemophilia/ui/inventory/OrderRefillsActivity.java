/*
 * Screen for ordering refills: onCreate adds the supplier list fragment, then requests the user's
 * suppliers from the server. When the request succeeds, the callback looks up that fragment by tag
 * and tells it to reload its content. The error callbacks are empty, so a failed request leaves
 * the list as it was.
 */
package com.mivonex.hemophilia.ui.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mivonex.hemophilia.data.operations.OperationRequest;
import com.mivonex.hemophilia.data.operations.inventory.GetSuppliersOperation;
import com.mivonex.hemophilia.data.operations.legacy.RequestListener;
import com.mivonex.hemophilia.newversion.data.worker.RequestExecutor;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Inject;

/**
 * preferencesManager is filled in through OrderRefillsActivity_MembersInjector and supplies the
 * active username for the supplier request.
 */
public class OrderRefillsActivity extends Hilt_OrderRefillsActivity {
    @Inject
    protected IPreferencesManager preferencesManager;

    private void configView() {
        // The lookup in loadSuppliersFromRemote expects this fragment to be registered under the
        // tag given by its class's toString().
        addFragment(OrderRefillsListSuppliersFragment.newInstance(false), false, false);
    }

    private void loadSuppliersFromRemote() {
        OperationRequest request = GetSuppliersOperation.Companion.buildRequest(preferencesManager.getActiveUsername());
        new RequestExecutor(OrderRefillsActivity.this).execute(request, new RequestListener() {
            @Override
            public void onRequestFinished(OperationRequest request, Bundle resultData) {
                // The tag is the class's toString(), which is "class " followed by the full class
                // name. The null check skips the reload when no fragment with that tag is present.
                OrderRefillsListSuppliersFragment fragment = (OrderRefillsListSuppliersFragment) getSupportFragmentManager().findFragmentByTag(OrderRefillsListSuppliersFragment.class.toString());
                if(fragment != null)
                    fragment.loadContent();
            }

            // Failures do nothing, so the fragment keeps whatever it already shows.
            @Override
            public void onRequestCustomError(OperationRequest request, Exception error) {

            }

            @Override
            public void onRequestConnectionError(OperationRequest request, int errorConnectionType) {

            }
        });

    }

    @Override
    protected boolean useBlueTheme(){
        // Overrides the base activity hook so this screen uses the blue theme.
        return true;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, OrderRefillsActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added before the request starts, so the success callback can find it.
        configView();
        loadSuppliersFromRemote();
    }

}
