/*
 * Hilt base for BaseWizardProgressActivity. During creation, a context listener calls inject(),
 * which casts the activity component to BaseWizardProgressActivity_GeneratedInjector and fills the
 * activity's fields once. The ActivityComponentManager is built lazily and then reused. onCreate
 * prepares the SavedStateHandleHolder and onDestroy clears it.
 */
package com.mivonex.hemophilia.ui;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_BaseWizardProgressActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Stays null until first needed. It is volatile so that the lock-free read in
     * getComponentManager is reliable across threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: only the first caller builds the manager, and later calls return
        // it without locking.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Every call goes through the same cached manager, so repeated calls return the component
        // that manager holds.
        return getComponentManager().generatedComponent();
    }

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    Hilt_BaseWizardProgressActivity() {
        // The listener is registered here, before onCreate runs, so that the first
        // context-available event triggers injection.
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory resolves Hilt-injected ViewModels and hands others to the superclass's
        // default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ensure the SavedStateHandle is set up for ViewModels
        initSavedStateHolder();
    }

    private void initSavedStateHolder() {
        // The holder is only created for applications implementing GeneratedComponentManager. For others, ViewModel
        // extras are not passed here.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // Only an invalid holder receives the activity's default creation extras. A valid
                // one is left unchanged.
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    protected void inject() {
        // Guarded by the flag, so the component's injector runs at most once. The cast throws
        // ClassCastException if the component lacks this injector type.
        if (!injected) {
            injected = true;
            ((BaseWizardProgressActivity_GeneratedInjector) generatedComponent())
                    .injectBaseWizardProgressActivity((BaseWizardProgressActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
