/*
 * Dagger modules that register ScanViewModel with Hilt. BindsModule exposes it as a ViewModel, and
 * KeyModule provides a constant true.
 */
package com.mivonex.hemophilia.newversion.ui.scanComponent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class ScanViewModel_HiltModules {
  /**
   * Private constructors here and in the nested modules prevent instances; Dagger uses only the
   * annotated methods.
   */
  private ScanViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(ScanViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
