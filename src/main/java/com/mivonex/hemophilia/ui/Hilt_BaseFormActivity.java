package com.mivonex.hemophilia.ui;

import D3.c_2;
import D3.e_2;

import android.content.Context;

import c.b_2;

/**
 * Inherits the component manager and lifecycle handling. Only the injector used differs.
 */
public abstract class Hilt_BaseFormActivity extends BaseNavigationActivity {
    private boolean injected = false;

    Hilt_BaseFormActivity() {
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * A listener registered by a superclass that calls inject() also reaches this override. The
     * flag turns any second call into a no-op, so BaseFormActivity is injected exactly once.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BaseFormActivity_GeneratedInjector) ((c_2) e_2.a(this))
                    .generatedComponent())
                    .injectBaseFormActivity((BaseFormActivity) e_2.a(this));
        }
    }
}
