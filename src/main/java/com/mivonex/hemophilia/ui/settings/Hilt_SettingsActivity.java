/*
 * Base class for SettingsActivity that runs Hilt field injection as soon as the activity's context
 * becomes available during creation. This sets the fields before the subclass's onCreate code uses
 * them, and a flag keeps injection to one run per instance.
 */
package com.mivonex.hemophilia.ui.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseNavigationActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SettingsActivity extends BaseNavigationActivity {
     private boolean injected = false;

    Hilt_SettingsActivity() {
        super();
        // The listener is registered in the constructor so it is in place before onCreate
        // dispatches context availability.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Later calls do nothing, so fields are set only once even if inject() is also called
        // elsewhere.
        if (injected) {
            return;
        }
        // The flag is set before injecting, so a failure below is not retried by a later call. The
        // next line gets this activity's component and has it fill SettingsActivity's fields.
        injected = true;
        ((SettingsActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSettingsActivity((SettingsActivity) UnsafeCasts.unsafeCast(this));
    }
}
