/*
 * Supplies a FeedsLocalDataSource to Dagger by calling
 * DeprecatedDataModule.provideFeedsLocalDataSource with the application Context, which it takes
 * from a Provider. get() looks up the Context on every call, and nothing is cached in this class,
 * so each call returns whatever the module method returns.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import android.content.Context;

import com.mivonex.hemophilia.feed.data.source.local.FeedsLocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeprecatedDataModule_ProvideFeedsLocalDataSourceFactory implements Factory<FeedsLocalDataSource> {
  private final DeprecatedDataModule module;

  private final Provider<Context> appContextProvider;

  public DeprecatedDataModule_ProvideFeedsLocalDataSourceFactory(DeprecatedDataModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FeedsLocalDataSource get() {
    return provideFeedsLocalDataSource(module, appContextProvider.get());
  }

  public static DeprecatedDataModule_ProvideFeedsLocalDataSourceFactory create(
      DeprecatedDataModule module, Provider<Context> appContextProvider) {
    return new DeprecatedDataModule_ProvideFeedsLocalDataSourceFactory(module, appContextProvider);
  }

  public static FeedsLocalDataSource provideFeedsLocalDataSource(DeprecatedDataModule instance,
      Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedsLocalDataSource(appContext));
  }
}
