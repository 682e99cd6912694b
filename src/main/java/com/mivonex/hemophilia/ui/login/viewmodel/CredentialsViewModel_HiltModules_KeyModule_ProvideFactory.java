/*
 * Exposes KeyModule.provide as a factory. get and the static provide both return what
 * KeyModule.provide gives, which is true. create returns one shared instance, held in
 * InstanceHolder and built on its first use.
 */
package com.mivonex.hemophilia.ui.login.viewmodel;

import dagger.internal.Factory;

public final class CredentialsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CredentialsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CredentialsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CredentialsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CredentialsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
