/*
 * A Dagger factory that builds NetworkSystem from a Context provider. Each get() call asks the
 * provider for a context and constructs a new instance.
 */
package com.mivonex.hemophilia.utils;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class NetworkSystem_Factory implements Factory {
  private final Provider<Context> appProvider;

  public NetworkSystem_Factory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public NetworkSystem get() {
    return newInstance(appProvider.get());
  }

  public static NetworkSystem_Factory create(Provider<Context> appProvider) {
    return new NetworkSystem_Factory(appProvider);
  }

  public static NetworkSystem newInstance(Context app) {
    return new NetworkSystem(app);
  }
}
