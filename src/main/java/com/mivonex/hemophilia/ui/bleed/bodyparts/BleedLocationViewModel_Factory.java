/*
 * Supplies BleedLocationViewModel instances through one shared factory object, created lazily. Its
 * get() builds a new view model, which needs no dependencies, on every call.
 */
package com.mivonex.hemophilia.ui.bleed.bodyparts;

import dagger.internal.Factory;

public final class BleedLocationViewModel_Factory implements Factory<BleedLocationViewModel> {
  @Override
  public BleedLocationViewModel get() {
    return newInstance();
  }

  public static BleedLocationViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static BleedLocationViewModel newInstance() {
    return new BleedLocationViewModel();
  }

  /**
   * Holder idiom: INSTANCE is built when this nested class first loads, which happens on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final BleedLocationViewModel_Factory INSTANCE = new BleedLocationViewModel_Factory();

    static BleedLocationViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
