/*
 * Base for WidgetInfusionLogActivity. It lazily creates one ActivityComponentManager, injects the
 * activity once when its context becomes available, and sends view-model creation through Hilt's
 * activity factory. In onCreate it takes the SavedStateHandleHolder from that manager and, if the
 * holder is invalid, fills it with the default creation extras; onDestroy clears it.
 * generatedComponent(), componentManager() and restoreSavedStateHandle() all share that one
 * manager.
 */
package com.mivonex.hemophilia.ui.widget;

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

public abstract class Hilt_WidgetInfusionLogActivity extends BaseMaterial3Activity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the double-checked creation in componentManagerInstance gives other threads a
     * fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    @Override
    public GeneratedComponentManager componentManager() {
        return componentManagerInstance();
    }

    public final ActivityComponentManager componentManagerInstance() {
        // The first check runs without the lock, and the second runs inside it, so two threads
        // racing here still create only one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    Hilt_WidgetInfusionLogActivity() {
        setupContextListener();
    }

    private void restoreSavedStateHandle() {
        // This is skipped when the application is not a GeneratedComponentManager, which leaves
        // the holder null, so onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManagerInstance().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Protected so a subclass can supply a different manager; it is called at most once, from
     * componentManagerInstance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory gets the superclass factory as its fallback default.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the injector call, so an injection that throws is not retried.
        if (injected) return;
        injected = true;
        ((WidgetInfusionLogActivity_GeneratedInjector) generatedComponent())
                .injectWidgetInfusionLogActivity(UnsafeCasts.<WidgetInfusionLogActivity>unsafeCast(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
