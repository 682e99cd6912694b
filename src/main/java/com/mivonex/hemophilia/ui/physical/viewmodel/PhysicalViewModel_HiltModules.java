/*
 * Holds two Dagger modules for PhysicalViewModel: BindsModule exposes it as a ViewModel binding,
 * and KeyModule provides the constant true. Private constructors keep the holder classes from
 * being instantiated elsewhere.
 */
package com.mivonex.hemophilia.ui.physical.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class PhysicalViewModel_HiltModules {
  private PhysicalViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(PhysicalViewModel vm);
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
