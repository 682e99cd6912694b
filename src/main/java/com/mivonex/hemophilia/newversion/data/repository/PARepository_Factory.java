/*
 * Produces PARepository objects. The constructor, which create wraps, stores three providers: the
 * legacy network source, the legacy disk source and the coroutine dispatcher. get() then reads
 * each provider once and hands the values to newInstance, which constructs the repository.
 */
package com.mivonex.hemophilia.newversion.data.repository;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PARepository_Factory implements Factory {
  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PARepository_Factory(Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PARepository get() {
    // The providers are read left to right on every call, so a provider that builds fresh objects
    // gives each repository fresh dependencies.
    return newInstance(networkDataSourceProvider.get(), diskDataSourceProvider.get(), dispatcherProvider.get());
  }

  public static PARepository_Factory create(
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PARepository_Factory(networkDataSourceProvider, diskDataSourceProvider, dispatcherProvider);
  }

  public static PARepository newInstance(ILegacyNetworkDataSource networkDataSource,
      ILegacyDiskDataSource diskDataSource, CoroutineDispatcher dispatcher) {
    // Skips the providers entirely, for callers that already hold the three dependencies.
    return new PARepository(networkDataSource, diskDataSource, dispatcher);
  }
}
