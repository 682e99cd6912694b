/*
 * Hilt base for BaseActivity. The constructor registers a context listener that calls inject(),
 * which fetches the activity component and injects BaseActivity's fields only once. That component
 * comes from an ActivityComponentManager, created lazily on first request and then kept. onCreate
 * links a SavedStateHandleHolder to the default ViewModel extras, and onDestroy clears it.
 */
package com.mivonex.hemophilia.ui;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_BaseActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Null until the first getComponentManager call. It is volatile so that the unlocked read in
     * that method sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer test skips the lock once the manager exists. The inner
        // test stops two threads that both saw null from each building a manager.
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
        return getComponentManager().generatedComponent();
    }

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    Hilt_BaseActivity() {
        registerInjectListener();
    }

    private void registerInjectListener() {
        // The listener runs when the activity receives its context during creation. Fields are
        // therefore set before any code that follows super.onCreate.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory builds Hilt-annotated ViewModels and hands every other ViewModel
        // to the superclass factory passed here.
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
        // Only when the application implements GeneratedComponentManager. Otherwise the holder stays null, which
        // onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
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
        // The flag limits injection to one pass. The cast throws ClassCastException if the
        // component does not implement BaseActivity_GeneratedInjector.
        if (!injected) {
            injected = true;
            ((BaseActivity_GeneratedInjector) generatedComponent())
                    .injectBaseActivity((BaseActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
