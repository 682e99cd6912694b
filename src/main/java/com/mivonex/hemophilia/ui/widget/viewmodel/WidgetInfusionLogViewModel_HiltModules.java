/*
 * Two dagger modules for WidgetInfusionLogViewModel: BindsModule exposes it as a plain ViewModel,
 * and KeyModule provides the constant true. The private constructors stop anyone from
 * instantiating them.
 */
package com.mivonex.hemophilia.ui.widget.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class WidgetInfusionLogViewModel_HiltModules {
  private WidgetInfusionLogViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(WidgetInfusionLogViewModel vm);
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
