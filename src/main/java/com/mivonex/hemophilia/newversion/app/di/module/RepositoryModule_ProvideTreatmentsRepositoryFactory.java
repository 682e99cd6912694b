/*
 * Supplies a TreatmentsRepository to Dagger by resolving a network data source and a disk data
 * source from providers and passing them to RepositoryModule.provideTreatmentsRepository. create
 * and the constructor store the module and the providers once. get delegates to the static
 * provideTreatmentsRepository, which makes the module call and the null check, so code that
 * already holds both sources can build the repository without a factory.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTreatmentsRepositoryFactory implements Factory<TreatmentsRepository> {
  private final RepositoryModule module;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  public RepositoryModule_ProvideTreatmentsRepositoryFactory(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
  }

  @Override
  public TreatmentsRepository get() {
    // Java resolves the network provider before the disk provider, and both are looked up on every
    // call with no caching in this class.
    return provideTreatmentsRepository(module, networkDataSourceProvider.get(), diskDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideTreatmentsRepositoryFactory create(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    return new RepositoryModule_ProvideTreatmentsRepositoryFactory(module, networkDataSourceProvider, diskDataSourceProvider);
  }

  public static TreatmentsRepository provideTreatmentsRepository(RepositoryModule instance,
      ILegacyNetworkDataSource networkDataSource, ILegacyDiskDataSource diskDataSource) {
    // Fails with NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTreatmentsRepository(networkDataSource, diskDataSource));
  }
}
