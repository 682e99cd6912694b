/*
 * Groups the modules for SideMenuViewModel: BindsModule exposes it under the ViewModel type, and
 * KeyModule provides a boolean that is always true. Private constructors block instantiation.
 */
package com.mivonex.hemophilia.ui.menu.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class SideMenuViewModel_HiltModules {
  private SideMenuViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel bind(SideMenuViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
