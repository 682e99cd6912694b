/*
 * Produces ScanRepository objects from four providers. The first supplies an Android Context, and
 * the rest supply the legacy network source, the legacy disk source and the coroutine dispatcher.
 * The constructor and create only keep the providers. get() reads each one once and passes the
 * values to newInstance, which is where the repository is actually constructed.
 */
package com.mivonex.hemophilia.newversion.data.repository;

import dagger.internal.Factory;

import android.content.Context;

import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ScanRepository_Factory implements Factory {
  /**
   * Whatever Context this provider returns goes straight to the repository. This factory does not
   * convert it, for example to the application context.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ScanRepository_Factory(Provider<Context> appContextProvider,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ScanRepository get() {
    // Each call creates a new repository and asks every provider again, in constructor parameter
    // order.
    return newInstance(appContextProvider.get(), networkDataSourceProvider.get(), diskDataSourceProvider.get(), dispatcherProvider.get());
  }

  public static ScanRepository_Factory create(Provider<Context> appContextProvider,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ScanRepository_Factory(appContextProvider, networkDataSourceProvider, diskDataSourceProvider, dispatcherProvider);
  }

  public static ScanRepository newInstance(Context appContext,
      ILegacyNetworkDataSource networkDataSource, ILegacyDiskDataSource diskDataSource,
      CoroutineDispatcher dispatcher) {
    return new ScanRepository(appContext, networkDataSource, diskDataSource, dispatcher);
  }
}
