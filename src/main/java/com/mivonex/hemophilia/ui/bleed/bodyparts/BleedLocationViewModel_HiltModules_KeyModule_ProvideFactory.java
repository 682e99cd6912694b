/*
 * Dagger factory for KeyModule's boolean. It is a single lazily created instance whose get() boxes
 * the value of KeyModule.provide(), so every call yields true.
 */
package com.mivonex.hemophilia.ui.bleed.bodyparts;

import dagger.internal.Factory;

public final class BleedLocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BleedLocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Static path that skips the factory object and returns the unboxed constant straight from
   * KeyModule.
   */
  public static boolean provide() {
    return BleedLocationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BleedLocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BleedLocationViewModel_HiltModules_KeyModule_ProvideFactory();

    static BleedLocationViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
