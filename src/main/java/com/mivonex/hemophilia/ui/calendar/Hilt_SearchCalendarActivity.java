/*
 * Base activity for SearchCalendarActivity that owns its Hilt component manager and its
 * SavedStateHandle holder. The manager is created lazily, at most once. A context-available
 * listener registered in the constructor triggers injection. onCreate then prepares the
 * saved-state holder, and onDestroy clears it. View models requested through the default factory
 * go through Hilt's activity factory, which wraps the factory the superclass would return.
 */
package com.mivonex.hemophilia.ui.calendar;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.mivonex.hemophilia.ui.BaseMaterial3Activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SearchCalendarActivity extends BaseMaterial3Activity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a thread that reads a non-null value outside the lock also sees the fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock =
            new Object();
    public GeneratedComponentManager componentManager() {
        return getComponentManagerImpl();
    }
    /**
     * Double-checked locking. The unlocked null test skips synchronization once the manager
     * exists. The second test inside the lock stops two threads that both saw null from each
     * creating a manager.
     */
    public final ActivityComponentManager getComponentManagerImpl () {
        if (componentManager == null) {
            Object componentManagerLock;
            componentManagerLock = this.componentManagerLock;
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    protected ActivityComponentManager createComponentManager () {
        return new ActivityComponentManager(this);
    }

    private void initSavedStateHandles() {
        // Only an application that is a GeneratedComponentManager gets a holder. Otherwise
        // savedStateHandleHolder stays null, and the null check in onDestroy tolerates that.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManagerImpl().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
    Hilt_SearchCalendarActivity() {
        registerContextListener();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate. By then androidx has already dispatched
        // context-available listeners, so injection has happened.
        initSavedStateHandles();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    private boolean injected = false;
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SearchCalendarActivity_GeneratedInjector) generatedComponent()).injectSearchCalendarActivity(((SearchCalendarActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManagerImpl().generatedComponent();
    }
}
