/*
 * Builds the Hilt singleton component on first use, with the application itself as the context
 * module. onCreate then injects the application's fields once and only afterwards runs the base
 * class, so BaseApplication.onCreate and anything it triggers already see the injected fields.
 * generatedComponent() is the shared way in for both injection and other callers.
 */
package com.mivonex.hemophilia;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Builds the application component on first use and injects the application once, in onCreate,
 * before the base class runs.
 */
public abstract class Hilt_MainApplication extends BaseApplication implements GeneratedComponentManagerHolder {
  /**
   * Guards hiltInternalInject, so a second call, for example from a subclass, does not inject
   * again.
   */
  private boolean injected = false;

  /**
   * The supplier runs only when the component is first asked for, not when the application object
   * is constructed.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMainApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MainApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection has to come before super.onCreate() so the base class never sees unset fields.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((MainApplication_GeneratedInjector) generatedComponent()).injectMainApplication(UnsafeCasts.<MainApplication>unsafeCast(this));
    }
  }
}
