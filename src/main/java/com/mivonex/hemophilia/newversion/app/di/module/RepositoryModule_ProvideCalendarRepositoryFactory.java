/*
 * Dagger factory that builds a CalendarRepository from the network and disk data sources through
 * RepositoryModule. get takes one instance from each provider and passes them with the module to
 * the static provideCalendarRepository. No result is kept, so every get repeats the provider
 * lookups and the module call.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.newversion.data.repository.CalendarRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCalendarRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  public RepositoryModule_ProvideCalendarRepositoryFactory(
      RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    // The providers are only stored here and are not called until get.
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
  }

  @Override
  public CalendarRepository get() {
    // The network provider is asked before the disk provider on each call.
    return provideCalendarRepository(
        module, networkDataSourceProvider.get(), diskDataSourceProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same three arguments.
   */
  public static RepositoryModule_ProvideCalendarRepositoryFactory create(
      RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    return new RepositoryModule_ProvideCalendarRepositoryFactory(
        module, networkDataSourceProvider, diskDataSourceProvider);
  }

  /**
   * Static path for callers that already hold both sources. The cast throws ClassCastException if
   * Preconditions.checkNotNullFromProvides returns anything but a CalendarRepository.
   */
  public static CalendarRepository provideCalendarRepository(
      RepositoryModule module,
      ILegacyNetworkDataSource networkDataSource,
      ILegacyDiskDataSource diskDataSource) {
    // A null from the module's method becomes a NullPointerException from
    // checkNotNullFromProvides, so no null repository leaves this method.
    return (CalendarRepository) Preconditions.checkNotNullFromProvides(
        module.provideCalendarRepository(networkDataSource, diskDataSource));
  }
}
