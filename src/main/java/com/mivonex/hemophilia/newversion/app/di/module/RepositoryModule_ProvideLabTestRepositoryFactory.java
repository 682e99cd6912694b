/*
 * Dagger factory that builds a LabTestRepository from the network and disk data sources through
 * RepositoryModule. get draws one instance from each provider and passes them with the module to
 * the static provideLabTestRepository. No repository is cached, so each get repeats both provider
 * lookups and the module call.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLabTestRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  public RepositoryModule_ProvideLabTestRepositoryFactory(
      RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    // The providers are kept unused until get is called.
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
  }

  @Override
  public LabTestRepository get() {
    // The network provider is asked first and the disk provider second, matching the module
    // method's parameter order.
    return provideLabTestRepository(
        module, networkDataSourceProvider.get(), diskDataSourceProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same three arguments.
   */
  public static RepositoryModule_ProvideLabTestRepositoryFactory create(
      RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    return new RepositoryModule_ProvideLabTestRepositoryFactory(
        module, networkDataSourceProvider, diskDataSourceProvider);
  }

  /**
   * Static path for callers that already hold both sources. The cast throws ClassCastException if
   * Preconditions.checkNotNullFromProvides returns anything but a LabTestRepository.
   */
  public static LabTestRepository provideLabTestRepository(
      RepositoryModule module,
      ILegacyNetworkDataSource networkDataSource,
      ILegacyDiskDataSource diskDataSource) {
    // If the module's method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of passing the null on.
    return (LabTestRepository) Preconditions.checkNotNullFromProvides(
        module.provideLabTestRepository(networkDataSource, diskDataSource));
  }
}
