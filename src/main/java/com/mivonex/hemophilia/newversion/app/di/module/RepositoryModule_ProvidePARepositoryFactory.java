/*
 * Supplies a PARepository to Dagger by resolving a network data source and a disk data source from
 * providers and passing them to RepositoryModule.providePARepository. The constructor, reached
 * through create, stores the module and the two providers once. get hands their current values to
 * the static providePARepository, which makes the module call and checks the result.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.newversion.data.repository.PARepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePARepositoryFactory implements Factory<PARepository> {
  private final RepositoryModule module;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  public RepositoryModule_ProvidePARepositoryFactory(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
  }

  @Override
  public PARepository get() {
    // Both providers are queried on each call, network first and then disk, and this class keeps
    // no repository between calls.
    return providePARepository(module, networkDataSourceProvider.get(), diskDataSourceProvider.get());
  }

  public static RepositoryModule_ProvidePARepositoryFactory create(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    return new RepositoryModule_ProvidePARepositoryFactory(module, networkDataSourceProvider, diskDataSourceProvider);
  }

  public static PARepository providePARepository(RepositoryModule instance,
      ILegacyNetworkDataSource networkDataSource, ILegacyDiskDataSource diskDataSource) {
    // A null from the module method fails here with NullPointerException rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePARepository(networkDataSource, diskDataSource));
  }
}
