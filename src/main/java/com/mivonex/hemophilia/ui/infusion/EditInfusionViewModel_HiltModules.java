/*
 * Holds two Dagger modules for EditInfusionViewModel. BindsModule makes the view model available
 * as a ViewModel, and KeyModule provides the constant true. Private constructors keep every class
 * from being instantiated.
 */
package com.mivonex.hemophilia.ui.infusion;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class EditInfusionViewModel_HiltModules {
  private EditInfusionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel bindEditInfusionViewModel(EditInfusionViewModel vm);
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
