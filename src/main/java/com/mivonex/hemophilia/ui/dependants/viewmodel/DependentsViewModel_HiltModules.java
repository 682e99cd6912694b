/*
 * Groups two Dagger modules for DependentsViewModel: BindsModule exposes it as a ViewModel,
 * KeyModule provides a boolean true.
 */
package com.mivonex.hemophilia.ui.dependants.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class DependentsViewModel_HiltModules {
  /**
   * Private constructor; the class only holds nested modules.
   */
  private DependentsViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(
        DependentsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      // Constant true, independent of any input.
      return true;
    }
  }
}
