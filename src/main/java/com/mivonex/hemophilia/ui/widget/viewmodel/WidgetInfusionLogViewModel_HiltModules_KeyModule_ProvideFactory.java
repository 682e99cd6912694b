/*
 * Exposes KeyModule.provide as a Factory of Boolean, shared as a single instance.
 */
package com.mivonex.hemophilia.ui.widget.viewmodel;

import dagger.internal.Factory;

public final class WidgetInfusionLogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive is autoboxed, so each call yields Boolean.TRUE.
    return provide();
  }

  public static WidgetInfusionLogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WidgetInfusionLogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created lazily on the first create() call, because the holder class is initialised only when
     * it is first used.
     */
    private static final WidgetInfusionLogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WidgetInfusionLogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
