package com.mivonex.hemophilia.ui.physical.viewmodel;

import E3.b_2;

public final class PhysicalViewModel_HiltModules_KeyModule_ProvideFactory implements b_2 {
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

  /**
   * The holder class delays creating the shared instance until create is first called, and the JVM
   * initializes a class only once.
   */
  private static final class InstanceHolder {
    private static final PhysicalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhysicalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
