package com.mivonex.hemophilia.ui;

import D3.b_2;
import D3.c_2;
import D3.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.P_2;

public abstract class Hilt_BaseActivity extends androidx.appcompat.app.d_2 implements c_2 {
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public b_2 componentManager() {
        return getComponentManager();
    }

    /**
     * Double-checked locking. The volatile read skips the lock once the field is set. The second
     * null test inside the lock makes racing threads share a single manager.
     */
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private dagger.hilt.android.internal.managers.j_2 savedStateHandleHolder;

    Hilt_BaseActivity() {
        // Registered in the constructor so injection runs as soon as the activity's context is
        // available, before code that uses injected fields.
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public P_2.b_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate() runs first, so the holder is set up after the base activity's own
        // creation work.
        super.onCreate(savedInstanceState);
        // Ensure the SavedStateHandle is set up for ViewModels
        initSavedStateHolder();
    }

    private void initSavedStateHolder() {
        // Only when the application implements b_2. Otherwise the holder stays null, which
        // onDestroy allows for.
        if (getApplication() instanceof b_2) {
            savedStateHandleHolder = getComponentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    protected void inject() {
        // The flag limits injection to one run, however many times inject() is called.
        if (!injected) {
            injected = true;
            ((BaseActivity_GeneratedInjector) generatedComponent())
                    .injectBaseActivity((BaseActivity) e_2.a(this));
        }
    }
}
