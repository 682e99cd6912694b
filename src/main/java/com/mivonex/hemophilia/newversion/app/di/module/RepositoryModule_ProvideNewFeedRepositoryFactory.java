/*
 * Creates a NewFeedRepository for Dagger from a network data source and a disk data source, both
 * fetched from providers and passed with the stored module to
 * RepositoryModule.provideNewFeedRepository. The fields are set once in the constructor, which
 * create calls, and are never changed. get delegates to the static provideNewFeedRepository, which
 * calls the module and applies the null check.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.newversion.data.repository.NewFeedRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNewFeedRepositoryFactory implements Factory<NewFeedRepository> {
  private final RepositoryModule module;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  public RepositoryModule_ProvideNewFeedRepositoryFactory(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
  }

  @Override
  public NewFeedRepository get() {
    // The network source is resolved before the disk source because Java evaluates arguments left
    // to right, and both are fresh provider lookups on every get, so this class never caches a
    // repository.
    return provideNewFeedRepository(module, networkDataSourceProvider.get(), diskDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideNewFeedRepositoryFactory create(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    return new RepositoryModule_ProvideNewFeedRepositoryFactory(module, networkDataSourceProvider, diskDataSourceProvider);
  }

  public static NewFeedRepository provideNewFeedRepository(RepositoryModule instance,
      ILegacyNetworkDataSource networkDataSource, ILegacyDiskDataSource diskDataSource) {
    // Throws NullPointerException when the module returns null, so a null repository is never
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideNewFeedRepository(networkDataSource, diskDataSource));
  }
}
