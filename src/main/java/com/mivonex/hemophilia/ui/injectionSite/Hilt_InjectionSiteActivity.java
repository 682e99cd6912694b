/*
 * Connects InjectionSiteActivity to Hilt dependency injection. A lazily created
 * ActivityComponentManager supplies the component. A context-available listener, registered in the
 * constructor, triggers member injection once. onCreate sets up the SavedStateHandle holder and
 * onDestroy clears it. The default ViewModel factory is wrapped so Hilt-provided view models can
 * be obtained from this activity.
 */
package com.mivonex.hemophilia.ui.injectionSite;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.mivonex.hemophilia.utils.views.BaseAppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_InjectionSiteActivity extends BaseAppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a manager published by one thread is seen fully built by others during the
   * unlocked first check in getComponentManager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Double-checked locking: the unlocked check avoids synchronizing after creation, and the
    // second check under the lock ensures createComponentManager runs at most once even if two
    // threads race here.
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
   * Creates Hilt's component manager on first access.
   *
   * <p> Instead of calling this method, use `getComponentManager` which is a getter for the
   * component manager and it ensures this method is called only once.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Only runs when the application itself is a Hilt component holder; otherwise
   * savedStateHandleHolder stays null. An invalid holder is given the default creation extras so
   * SavedStateHandle-backed view models can be created.
   */
  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if(savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  Hilt_InjectionSiteActivity() {
    super();
    registerContextListener();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  private void registerContextListener() {
    // ComponentActivity fires this listener when its context becomes available during its
    // onCreate, so fields are injected before code after super.onCreate in subclasses runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  protected void inject() {
    // The flag makes repeated calls, for example from both this listener and a subclass, inject
    // only the first time.
    if (!injected) {
      injected = true;
      ((InjectionSiteActivity_GeneratedInjector) generatedComponent()).injectInjectionSiteActivity((InjectionSiteActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so view models bound through Hilt are built by the component,
    // with the original factory as fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandle skipped assignment, for example if the application is not a
    // component holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
