/*
 * Creates HealthRecordsRepository objects from four providers: a device file system, the legacy
 * network and disk data sources, and a coroutine dispatcher. Building the factory through its
 * constructor or create fetches nothing. Every get() call pulls one value from each provider in
 * that order and forwards them to newInstance, the single place that invokes the repository
 * constructor.
 */
package com.mivonex.hemophilia.newversion.data.repository;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.newversion.utils.disk.IDeviceFileSystem;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HealthRecordsRepository_Factory implements Factory {
  private final Provider<IDeviceFileSystem> fileSystemProvider;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public HealthRecordsRepository_Factory(Provider<IDeviceFileSystem> fileSystemProvider,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Only the references are kept here, so dependencies are resolved at get() time and can differ
    // between calls if a provider returns new objects.
    this.fileSystemProvider = fileSystemProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HealthRecordsRepository get() {
    return newInstance(fileSystemProvider.get(), networkDataSourceProvider.get(), diskDataSourceProvider.get(), dispatcherProvider.get());
  }

  public static HealthRecordsRepository_Factory create(
      Provider<IDeviceFileSystem> fileSystemProvider,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HealthRecordsRepository_Factory(fileSystemProvider, networkDataSourceProvider, diskDataSourceProvider, dispatcherProvider);
  }

  public static HealthRecordsRepository newInstance(IDeviceFileSystem fileSystem,
      ILegacyNetworkDataSource networkDataSource, ILegacyDiskDataSource diskDataSource,
      CoroutineDispatcher dispatcher) {
    // Callers that already have all four dependencies can use this directly. It never touches the
    // providers and builds a fresh repository on each call.
    return new HealthRecordsRepository(fileSystem, networkDataSource, diskDataSource, dispatcher);
  }
}
