/*
 * Creates TreatmentsRepository objects from three providers: the legacy network source, the legacy
 * disk source and the coroutine dispatcher. Constructing the factory, directly or through create,
 * only stores them. Each get() then takes one value from each provider and passes them to
 * newInstance, which runs the repository constructor.
 */
package com.mivonex.hemophilia.newversion.data.repository;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TreatmentsRepository_Factory implements Factory {
  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TreatmentsRepository_Factory(Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // No dependency is fetched and no null check is made here, so errors from a provider appear
    // only on get().
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TreatmentsRepository get() {
    // Every call yields a new TreatmentsRepository, since newInstance uses new each time.
    return newInstance(networkDataSourceProvider.get(), diskDataSourceProvider.get(), dispatcherProvider.get());
  }

  public static TreatmentsRepository_Factory create(
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TreatmentsRepository_Factory(networkDataSourceProvider, diskDataSourceProvider, dispatcherProvider);
  }

  public static TreatmentsRepository newInstance(ILegacyNetworkDataSource networkDataSource,
      ILegacyDiskDataSource diskDataSource, CoroutineDispatcher dispatcher) {
    return new TreatmentsRepository(networkDataSource, diskDataSource, dispatcher);
  }
}
