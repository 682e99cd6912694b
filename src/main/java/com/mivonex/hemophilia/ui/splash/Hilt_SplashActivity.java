package com.mivonex.hemophilia.ui.splash;

import D3.b_2;
import D3.c_2;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SplashActivity extends AppCompatActivity implements c_2 {
  /**
   * Volatile so the unlocked read in componentManager() sees a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private dagger.hilt.android.internal.managers.j_2 savedStateHandleHolder;

  private boolean injected = false;

  Hilt_SplashActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new c.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void restoreSavedStateHandle() {
    // Holder setup only runs when the application is a b_2; otherwise savedStateHandleHolder stays
    // null.
    if (getApplication() instanceof b_2) {
      dagger.hilt.android.internal.managers.a_2 componentManager = componentManager();
      savedStateHandleHolder = componentManager.b();
      // Passes the default creation extras to the saved-state holder
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the outer check skips the lock after the first call, and the inner
   * check stops two threads from both creating a manager.
   */
  public final dagger.hilt.android.internal.managers.a_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform default factory instead of replacing it.
    return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity(((SplashActivity) D3.e_2.a(this)));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, because it reads getDefaultViewModelCreationExtras().
    restoreSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application was not a b_2, so onDestroy must check before using it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
