/*
 * Dagger factory for KeyModule's constant. get and the static provide both delegate to
 * KeyModule.provide. create returns one shared instance, which the nested holder class builds on
 * first access.
 */
package com.mivonex.hemophilia.ui.physical.viewmodel;

import dagger.internal.Factory;

public final class PhysicalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhysicalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhysicalViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PhysicalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhysicalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
