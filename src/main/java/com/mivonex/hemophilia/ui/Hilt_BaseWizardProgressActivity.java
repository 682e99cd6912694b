package com.mivonex.hemophilia.ui;

import D3.b_2;
import D3.c_2;
import D3.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.P_2;

/**
 * Same structure as Hilt_BaseActivity, but bound to BaseWizardProgressActivity's injector.
 */
public abstract class Hilt_BaseWizardProgressActivity extends androidx.appcompat.app.d_2 implements c_2 {
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public b_2 componentManager() {
        return getComponentManager();
    }

    /**
     * The volatile field plus the locked re-check ensure createComponentManager() runs at most
     * once, even across threads.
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
     * Injection is tied to context availability rather than to onCreate, so the fields are set as
     * soon as the context exists.
     */
    Hilt_BaseWizardProgressActivity() {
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
        // The holder is only created for applications implementing b_2. For others, ViewModel
        // extras are not passed here.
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
        // Null when initSavedStateHolder skipped setup.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    protected void inject() {
        // injected is set before the call, so a re-entrant inject() during injection does nothing.
        if (!injected) {
            injected = true;
            ((BaseWizardProgressActivity_GeneratedInjector) generatedComponent())
                    .injectBaseWizardProgressActivity((BaseWizardProgressActivity) e_2.a(this));
        }
    }
}
