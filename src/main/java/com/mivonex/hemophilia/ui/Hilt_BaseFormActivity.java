/*
 * Hilt injection for BaseFormActivity, layered on BaseNavigationActivity. It reaches the component
 * through the GeneratedComponentManagerHolder cast and keeps no component manager of its own.
 */
package com.mivonex.hemophilia.ui;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_BaseFormActivity extends BaseNavigationActivity {
    private boolean injected = false;

    Hilt_BaseFormActivity() {
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // This override has its own flag. If an ancestor's listener also calls inject(), virtual
        // dispatch still arrives here, and the form injector runs once.
        if (!injected) {
            injected = true;
            ((BaseFormActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                    .generatedComponent())
                    .injectBaseFormActivity((BaseFormActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
