/*
 * Sets up Hilt dependency injection for EditInventoryNewActivity. The constructor registers a
 * listener that injects once the activity's context becomes available. An ActivityComponentManager
 * supplies the component used both for injection and for the saved-state holder. onCreate attaches
 * view-model creation extras to that holder after super.onCreate, and onDestroy clears it.
 */
package com.mivonex.hemophilia.ui.inventory;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.mivonex.hemophilia.ui.components.BaseStepActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_EditInventoryNewActivity extends BaseStepActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  Hilt_EditInventoryNewActivity() {
    _initializeHilt();
  }

  private void _initializeHilt() {
    // Context-available listeners are dispatched by the androidx base activity during its
    // onCreate, so injection precedes subclass code that follows super.onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * @return The component manager, created lazily on first use.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initSavedStateHandle() {
    // The holder is used only when the application itself holds a Hilt component. Otherwise
    // savedStateHandleHolder stays null, which onDestroy checks.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given the default creation extras so saved-state handles can be built
      // for view models.
      if(savedStateHandleHolder.isInvalid())
      {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns a new {@link ActivityComponentManager}.
   * Override this to alter component creation.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this activity's dependencies once.
   */
  protected void inject() {
    // The flag makes repeated context-available callbacks inject only once.
    if (!injected) {
      injected = true;
      ((EditInventoryNewActivity_GeneratedInjector) generatedComponent()).injectEditInventoryNewActivity(UnsafeCasts.<EditInventoryNewActivity>unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
