/*
 * Creates LabTestRepository objects from three providers: the network data source, the disk data
 * source and the coroutine dispatcher. The constructor and create only record the providers. Each
 * get() fetches one value from each provider and passes the three to newInstance, which builds the
 * repository.
 */
package com.mivonex.hemophilia.newversion.data.repository;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LabTestRepository_Factory implements Factory {
  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LabTestRepository_Factory(Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LabTestRepository get() {
    // The providers are called on every get(), in argument order, and the result is never cached,
    // so two calls give two LabTestRepository objects.
    return newInstance(networkDataSourceProvider.get(), diskDataSourceProvider.get(), dispatcherProvider.get());
  }

  public static LabTestRepository_Factory create(
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LabTestRepository_Factory(networkDataSourceProvider, diskDataSourceProvider, dispatcherProvider);
  }

  public static LabTestRepository newInstance(ILegacyNetworkDataSource networkDataSource,
      ILegacyDiskDataSource diskDataSource, CoroutineDispatcher dispatcher) {
    // get() uses this, and it can also be called on its own when the three dependencies are
    // already in hand. It does not check them for null.
    return new LabTestRepository(networkDataSource, diskDataSource, dispatcher);
  }
}
