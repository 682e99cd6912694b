/*
 * Base for TrustCenterActivity that injects its dependencies once, when the activity's context
 * first becomes available. The constructor registers the context listener, and inject() checks a
 * flag, so later calls, including any from BaseNavigationActivity, do nothing.
 */
package com.mivonex.hemophilia.ui.trustcenter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseNavigationActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base activity for Trust Center.
 */
public abstract class Hilt_TrustCenterActivity extends BaseNavigationActivity {
    private boolean injected = false;

    Hilt_TrustCenterActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (injected) {
            return;
        }
        // The flag is set before the injector call, so an injection that throws is not tried
        // again.
        injected = true;
        ((TrustCenterActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent())
                .injectTrustCenterActivity(UnsafeCasts.<TrustCenterActivity>unsafeCast(this));
    }
}
