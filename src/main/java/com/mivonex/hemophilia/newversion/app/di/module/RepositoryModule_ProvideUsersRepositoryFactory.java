/*
 * Creates a UsersRepository for Dagger from a network data source and a disk data source, each
 * fetched from its provider in get and passed with the stored module to
 * RepositoryModule.provideUsersRepository. The fields are set once, through the constructor or
 * create. The static provideUsersRepository performs the module call and rejects a null result.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.newversion.data.repository.UsersRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUsersRepositoryFactory implements Factory<UsersRepository> {
  private final RepositoryModule module;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  public RepositoryModule_ProvideUsersRepositoryFactory(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
  }

  @Override
  public UsersRepository get() {
    // Both providers are consulted on each call, network first, so the factory itself never reuses
    // an earlier repository; any sharing must come from the component around it.
    return provideUsersRepository(module, networkDataSourceProvider.get(), diskDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideUsersRepositoryFactory create(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    return new RepositoryModule_ProvideUsersRepositoryFactory(module, networkDataSourceProvider, diskDataSourceProvider);
  }

  public static UsersRepository provideUsersRepository(RepositoryModule instance,
      ILegacyNetworkDataSource networkDataSource, ILegacyDiskDataSource diskDataSource) {
    // A null from the module becomes a NullPointerException instead of an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideUsersRepository(networkDataSource, diskDataSource));
  }
}
