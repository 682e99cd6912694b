/*
 * Supplies a MessagesRepository to Dagger by resolving a network and a disk data source from
 * providers and passing them to RepositoryModule.provideMessagesRepository. create and the
 * constructor only store the module and the providers. The work happens in get, which delegates to
 * the static method, so the same module call and null check can also run without a factory
 * instance. Each get resolves both providers and calls the module again; nothing is kept between
 * calls.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.newversion.data.repository.MessagesRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMessagesRepositoryFactory implements Factory<MessagesRepository> {
  private final RepositoryModule module;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  public RepositoryModule_ProvideMessagesRepositoryFactory(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
  }

  @Override
  public MessagesRepository get() {
    return provideMessagesRepository(module, networkDataSourceProvider.get(), diskDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideMessagesRepositoryFactory create(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    return new RepositoryModule_ProvideMessagesRepositoryFactory(module, networkDataSourceProvider, diskDataSourceProvider);
  }

  public static MessagesRepository provideMessagesRepository(RepositoryModule instance,
      ILegacyNetworkDataSource networkDataSource, ILegacyDiskDataSource diskDataSource) {
    // A null result from the module method becomes a NullPointerException here instead of reaching
    // the place that injects the repository.
    return Preconditions.checkNotNullFromProvides(instance.provideMessagesRepository(networkDataSource, diskDataSource));
  }
}
