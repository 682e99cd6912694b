/*
 * Dagger factory that builds a HealthRecordsRepository from the device file system and the network
 * and disk data sources through RepositoryModule. get fetches one instance from each of the three
 * providers and passes them with the module to the static provideHealthRecordsRepository. The
 * factory caches nothing, so each get triggers fresh provider lookups and a new module call.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.newversion.utils.disk.IDeviceFileSystem;

import javax.inject.Provider;

public final class RepositoryModule_ProvideHealthRecordsRepositoryFactory implements Factory {
  private final RepositoryModule module;

  /**
   * Unlike the other repository factories here, this one also needs the file system.
   */
  private final Provider<IDeviceFileSystem> fileSystemProvider;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  public RepositoryModule_ProvideHealthRecordsRepositoryFactory(
      RepositoryModule module,
      Provider<IDeviceFileSystem> fileSystemProvider,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    // Stored providers are not called until get, so building the factory does not yet build any
    // dependency.
    this.module = module;
    this.fileSystemProvider = fileSystemProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
  }

  @Override
  public HealthRecordsRepository get() {
    // Providers are queried in argument order, file system, network and then disk; this order must
    // match the module method's parameters.
    return provideHealthRecordsRepository(
        module,
        fileSystemProvider.get(),
        networkDataSourceProvider.get(),
        diskDataSourceProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same four arguments.
   */
  public static RepositoryModule_ProvideHealthRecordsRepositoryFactory create(
      RepositoryModule module,
      Provider<IDeviceFileSystem> fileSystemProvider,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    return new RepositoryModule_ProvideHealthRecordsRepositoryFactory(
        module, fileSystemProvider, networkDataSourceProvider, diskDataSourceProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies. The cast throws
   * ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a HealthRecordsRepository.
   */
  public static HealthRecordsRepository provideHealthRecordsRepository(
      RepositoryModule module,
      IDeviceFileSystem fileSystem,
      ILegacyNetworkDataSource networkDataSource,
      ILegacyDiskDataSource diskDataSource) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // callers never receive null.
    return (HealthRecordsRepository) Preconditions.checkNotNullFromProvides(
        module.provideHealthRecordsRepository(fileSystem, networkDataSource, diskDataSource));
  }
}
