/*
 * Exposes KeyModule's constant true as a Dagger Factory. create hands back one shared instance,
 * and get boxes the boolean into a Boolean.
 */
package com.mivonex.hemophilia.feed.viewmodel;

import dagger.internal.Factory;

public final class FeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class delays building the shared instance until create first reads it,
   * relying on Java class initialization.
   */
  private static final class InstanceHolder {
    private static final FeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
