/*
 * Groups two Dagger modules for InjectionSiteViewModel. BindsModule exposes the view model under
 * the ViewModel type, and KeyModule provides a constant true boolean.
 */
package com.mivonex.hemophilia.ui.injectionSite.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class InjectionSiteViewModel_HiltModules {
  /**
   * Private constructor keeps this holder class from being instantiated.
   */
  private InjectionSiteViewModel_HiltModules() {}

  @Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    public abstract ViewModel bindViewModel(InjectionSiteViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
