/*
 * Connects NotificationsSettingsActivity to Hilt dependency injection on top of
 * BaseMaterial3Activity. A listener registered in the constructor calls inject once when the
 * context becomes available. ComponentActivity signals this inside onCreate, before subclass
 * onCreate code runs. The component is taken from a lazily created ActivityComponentManager that
 * all callers share. After super.onCreate, the SavedStateHandleHolder receives the default view
 * model creation extras, and onDestroy clears it. The default view model factory is wrapped by
 * Hilt's activity factory.
 */
package com.mivonex.hemophilia.ui.notifications;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.mivonex.hemophilia.ui.BaseMaterial3Activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_NotificationsSettingsActivity extends BaseMaterial3Activity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a manager written under the lock can be seen by readers that skip the lock.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Ensures the injector is invoked only once for the lifetime of this activity instance.
     */
    private boolean injected = false;

    /**
     * The outer null check avoids locking once the manager exists, and the inner check keeps
     * concurrent first callers from creating two managers.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * This is an override point for another manager, called at most once while
     * componentManagerLock is held.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Runs only when the application is a GeneratedComponentManager. Otherwise the holder stays null, and onDestroy
     * skips it.
     */
    private void setupSavedStateHandle() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are set only on an invalid holder, so existing extras are not replaced.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory delegates to the superclass factory for anything it does not
        // build itself.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    Hilt_NotificationsSettingsActivity() {
        super();
        // Adding the listener during construction guarantees it exists before onCreate dispatches
        // context availability.
        addInjectionListener();
    }

    private void addInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected void inject() {
        if (!injected) {
            // The flag is marked first, so a re-entrant call made while injecting does nothing.
            injected = true;
            ((NotificationsSettingsActivity_GeneratedInjector) generatedComponent()).
                    injectNotificationsSettingsActivity((NotificationsSettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context listener fired inside super.onCreate, so injection is done by the time this
        // runs.
        setupSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager and setup was skipped.
        if (savedStateHandleHolder != null) {
            // Clears the holder's state when the activity goes away.
            savedStateHandleHolder.clear();
        }
    }
}
