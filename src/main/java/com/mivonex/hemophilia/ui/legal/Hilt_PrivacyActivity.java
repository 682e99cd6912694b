/*
 * Hilt base class that PrivacyActivity extends. It lazily builds one ActivityComponentManager and
 * uses it to inject the activity exactly once when its context becomes available. After onCreate
 * it wires up the saved-state handle holder, and clears it on destroy.
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt's activity factory.
 */
package com.mivonex.hemophilia.ui.legal;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_PrivacyActivity extends AbstractLegalActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final ActivityComponentManager componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Guards inject so a second context-available callback does not inject again.
     */
    private boolean injected = false;

    Hilt_PrivacyActivity() {
        super();
        // Registered in the constructor so injection runs when the context becomes available
        // during super.onCreate, before subclass code after that call.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override public void onContextAvailable(Context context) {inject();}
        });
    }

    private void initSavedStateHandle() {
        // Skipped unless the application is a Hilt generated component manager, which leaves
        // savedStateHandleHolder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder handleHolder = getComponentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = handleHolder;
            // Only an invalid holder is given the default creation extras.
            if (handleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {return getComponentManager().generatedComponent();}
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());}

    protected void inject() {
        if (!injected) {
            injected = true;
            ((PrivacyActivity_GeneratedInjector) generatedComponent()).injectPrivacyActivity((PrivacyActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which time injection has already happened.
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHandle skipped setup.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
