/*
 * Ties a BaseLoginRegisterStepsActivity to Dagger Hilt so that its LoginStepActivity subclass
 * receives injected fields. A listener added in the constructor calls inject when the context
 * becomes available. inject takes the component from a lazily created ActivityComponentManager and
 * hands this activity to LoginStepActivity_GeneratedInjector. After super.onCreate, the
 * SavedStateHandleHolder is read from that manager, and onDestroy clears it. The default
 * view-model factory is wrapped by Hilt's DefaultViewModelFactories.
 */
package com.mivonex.hemophilia.ui.login;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

abstract class Hilt_LoginStepActivity extends BaseLoginRegisterStepsActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked check in componentManagerImpl never sees a manager that another
     * thread has only partly built.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps injection to a single run per activity instance, however often inject is called.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_LoginStepActivity() {
        initInjection();
    }

    private void initInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_LoginStepActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is only created when the application is a GeneratedComponentManager. Otherwise it stays null.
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
        // The first null check avoids taking the lock on every call. The second, inside the lock,
        // ensures that only one manager is ever created when two threads race.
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
            // Setting the flag first makes a reentrant inject call a no-op. The cast of this to
            // LoginStepActivity holds only for instances of that subclass.
            this.injected = true;
            ((LoginStepActivity_GeneratedInjector) generatedComponent()).injectLoginStepActivity((LoginStepActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        // The null check covers applications that are not GeneratedComponentManager, where the holder was never set.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
