/*
 * Makes a BaseLoginRegisterStepsActivity injectable by Dagger Hilt on behalf of its
 * RegisterStepActivity subclass. The constructor registers a listener, and when the context
 * becomes available it calls inject. inject fetches the component from a lazily created
 * ActivityComponentManager and passes this activity to RegisterStepActivity_GeneratedInjector.
 * onCreate then obtains the SavedStateHandleHolder from that manager, and onDestroy releases it.
 * View models are created through a factory that Hilt's DefaultViewModelFactories wraps around the
 * default one.
 */
package com.mivonex.hemophilia.ui.login;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

abstract class Hilt_RegisterStepActivity extends BaseLoginRegisterStepsActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile, so a thread that passes the unlocked null check in componentManagerImpl sees a
     * completely constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Ensures injection happens at most once for this activity instance.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_RegisterStepActivity() {
        initInjection();
    }

    private void initInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_RegisterStepActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is only set up for a GeneratedComponentManager application. In any other case it stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManagerImpl().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerImpl();
    }

    public final ActivityComponentManager componentManagerImpl() {
        // Double-checked locking. The lock is taken only while the manager is still null, and the
        // re-check inside it prevents two racing threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerImpl().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // Setting the flag before injecting turns any nested inject call into a no-op. The
            // cast succeeds only when this instance is a RegisterStepActivity.
            this.injected = true;
            ((RegisterStepActivity_GeneratedInjector) generatedComponent()).injectRegisterStepActivity((RegisterStepActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        // Cleared after super.onDestroy. The holder is null when the application was not a GeneratedComponentManager.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
