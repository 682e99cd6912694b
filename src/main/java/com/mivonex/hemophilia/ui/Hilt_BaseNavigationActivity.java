package com.mivonex.hemophilia.ui;

import D3.b_2;
import D3.c_2;
import D3.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.P_2;

/**
 * Package-private: only classes in this package can extend it.
 */
abstract class Hilt_BaseNavigationActivity extends androidx.appcompat.app.d_2 implements c_2 {
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public b_2 componentManager() {
        return getComponentManager();
    }

    /**
     * Lazily creates one manager per activity. The lock is taken only while the field is still
     * null, and the re-check prevents a second creation.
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

    /**
     * The listener is added at construction so inject() fires when the context becomes available,
     * not later in the lifecycle.
     */
    Hilt_BaseNavigationActivity() {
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
        super.onCreate(savedInstanceState);
        // Ensure the SavedStateHandle is set up for ViewModels
        initSavedStateHolder();
    }

    private void initSavedStateHolder() {
        // Skipped when the application does not implement b_2. savedStateHandleHolder then remains
        // null.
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
            // Guarded because onCreate may have left the holder unset.
            savedStateHandleHolder.a();
        }
    }

    protected void inject() {
        // A one-time guard. A subclass overriding inject() bypasses this flag and must keep its
        // own.
        if (!injected) {
            injected = true;
            ((BaseNavigationActivity_GeneratedInjector) generatedComponent())
                    .injectBaseNavigationActivity((BaseNavigationActivity) e_2.a(this));
        }
    }
}
