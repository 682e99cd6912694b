/*
 * Supplies a VolleyFeedsRemoteDataSource to Dagger. get() takes the application Context from its
 * Provider and passes it, with the stored DeprecatedDataModule, to the static provide method,
 * which calls the module and rejects a null result.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import android.content.Context;

import com.mivonex.hemophilia.feed.data.source.remote.VolleyFeedsRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeprecatedDataModule_ProvideVolleyFeedsRemoteDataSourceFactory implements Factory<VolleyFeedsRemoteDataSource> {
  private final DeprecatedDataModule module;

  private final Provider<Context> appContextProvider;

  public DeprecatedDataModule_ProvideVolleyFeedsRemoteDataSourceFactory(
      DeprecatedDataModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public VolleyFeedsRemoteDataSource get() {
    return provideVolleyFeedsRemoteDataSource(module, appContextProvider.get());
  }

  public static DeprecatedDataModule_ProvideVolleyFeedsRemoteDataSourceFactory create(
      DeprecatedDataModule module, Provider<Context> appContextProvider) {
    // This does the same as the constructor; it is the static entry point for wiring the module
    // and the Context provider.
    return new DeprecatedDataModule_ProvideVolleyFeedsRemoteDataSourceFactory(module, appContextProvider);
  }

  public static VolleyFeedsRemoteDataSource provideVolleyFeedsRemoteDataSource(
      DeprecatedDataModule instance, Context appContext) {
    // A null from the module method raises a NullPointerException here, so it is never handed to
    // dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideVolleyFeedsRemoteDataSource(appContext));
  }
}
