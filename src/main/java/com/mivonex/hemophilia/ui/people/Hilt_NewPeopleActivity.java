/*
 * Injects NewPeopleActivity's fields once, when its context becomes available. The constructor
 * adds the listener, and inject performs the injection. The activity must implement
 * GeneratedComponentManagerHolder, and its component must implement
 * NewPeopleActivity_GeneratedInjector; otherwise the casts inside inject throw ClassCastException.
 */
package com.mivonex.hemophilia.ui.people;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseNavigationActivity;

/**
 * Gets its component from dagger.hilt.internal.UnsafeCasts.unsafeCast(this) cast to GeneratedComponentManagerHolder rather than from a component manager of its
 * own.
 */
public abstract class Hilt_NewPeopleActivity extends BaseNavigationActivity {

    Hilt_NewPeopleActivity() {
        super();
        // Registering in the constructor means the listener is ready before onCreate signals that
        // the context is available.
        addInjectionListener();
    }

    private void addInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Keeps inject from running the injector more than once, whoever calls it.
     */
    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((NewPeopleActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNewPeopleActivity((NewPeopleActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
