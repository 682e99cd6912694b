/*
 * Creates AccountRepository objects from four providers. The constructor and create only store the
 * providers. Each get() call asks every provider for one value and passes the four results to
 * newInstance, which calls the AccountRepository constructor. Code that already holds the network
 * source, disk source, preferences manager and dispatcher can call newInstance directly.
 */
package com.mivonex.hemophilia.newversion.data.repository;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountRepository_Factory implements Factory {
  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AccountRepository_Factory(Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Storing the providers resolves nothing yet, and there is no null check, so a null provider
    // fails with NullPointerException only once get() dereferences it.
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AccountRepository get() {
    // Arguments are evaluated left to right, so the providers are queried in the constructor's
    // parameter order. Because newInstance always uses new, two get() calls yield two separate
    // repositories even if the providers return shared dependencies.
    return newInstance(networkDataSourceProvider.get(), diskDataSourceProvider.get(), preferencesManagerProvider.get(), dispatcherProvider.get());
  }

  public static AccountRepository_Factory create(
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AccountRepository_Factory(networkDataSourceProvider, diskDataSourceProvider, preferencesManagerProvider, dispatcherProvider);
  }

  public static AccountRepository newInstance(ILegacyNetworkDataSource networkDataSource,
      ILegacyDiskDataSource diskDataSource, IPreferencesManager preferencesManager,
      CoroutineDispatcher dispatcher) {
    return new AccountRepository(networkDataSource, diskDataSource, preferencesManager, dispatcher);
  }
}
