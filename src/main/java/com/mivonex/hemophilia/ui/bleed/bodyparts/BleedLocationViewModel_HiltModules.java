/*
 * Dagger modules for BleedLocationViewModel. BindsModule exposes the concrete view model under the
 * ViewModel type, and KeyModule contributes a constant true. Private constructors keep the outer
 * holder and KeyModule from being instantiated.
 */
package com.mivonex.hemophilia.ui.bleed.bodyparts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class BleedLocationViewModel_HiltModules {
  private BleedLocationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(BleedLocationViewModel vm);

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
