/*
 * Produces a NotificationsRepository for Dagger from one dependency, the network data source. get
 * fetches that source from its provider and passes it, with the stored module, to the static
 * provideNotificationsRepository. No state changes after construction, and every get calls the
 * provider and the module method again.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.newversion.data.repository.NotificationsRepository;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNotificationsRepositoryFactory implements Factory<NotificationsRepository> {
  private final RepositoryModule module;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  public RepositoryModule_ProvideNotificationsRepositoryFactory(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider) {
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
  }

  @Override
  public NotificationsRepository get() {
    return provideNotificationsRepository(module, networkDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideNotificationsRepositoryFactory create(
      RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider) {
    return new RepositoryModule_ProvideNotificationsRepositoryFactory(module, networkDataSourceProvider);
  }

  public static NotificationsRepository provideNotificationsRepository(RepositoryModule instance,
      ILegacyNetworkDataSource networkDataSource) {
    // Rejects a null return from the module with NullPointerException, so the repository handed
    // out is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsRepository(networkDataSource));
  }
}
