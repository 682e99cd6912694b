/*
 * Package-private Hilt base for BaseNavigationActivity, so only classes in this package can extend
 * it. A listener registered in the constructor calls inject() once the context exists, and
 * inject() hands the activity to the component's BaseNavigationActivity injector. The component
 * manager is built on first request, and the SavedStateHandleHolder it supplies is prepared in
 * onCreate and cleared in onDestroy.
 */
package com.mivonex.hemophilia.ui;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

abstract class Hilt_BaseNavigationActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Set once by getComponentManager. It is volatile so that a thread skipping the lock never
     * reads a half-constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The second null test inside the lock stops a thread that waited on the lock from
        // replacing a manager another thread just created.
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
     * Subclasses may override this to supply a different manager. It is called at most once per
     * activity, under the lock.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    Hilt_BaseNavigationActivity() {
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
        // Wraps the default factory so ViewModels Hilt knows are built from the activity
        // component, and the rest go to the wrapped factory.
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
        // Skipped when the application does not implement GeneratedComponentManager. savedStateHandleHolder then remains
        // null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder reports itself invalid, so a holder that
            // already has them keeps them.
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
        // Subclasses override inject(), so the listener reaches the most-derived version. This
        // flag makes repeated calls here a no-op.
        if (!injected) {
            injected = true;
            ((BaseNavigationActivity_GeneratedInjector) generatedComponent())
                    .injectBaseNavigationActivity((BaseNavigationActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
