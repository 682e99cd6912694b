/*
 * Produces SendPDFRepository objects from a network data source, a preferences manager and a
 * coroutine dispatcher, with no disk data source involved. The constructor or create stores the
 * providers, and they are read only when get() runs. The values then go to newInstance, which
 * calls the repository constructor.
 */
package com.mivonex.hemophilia.newversion.data.repository;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SendPDFRepository_Factory implements Factory {
  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SendPDFRepository_Factory(Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // The providers are kept but not invoked here, so a null or failing one shows up only when
    // get() runs.
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SendPDFRepository get() {
    // Nothing is cached between calls: each one reads all three providers and returns a distinct
    // repository.
    return newInstance(networkDataSourceProvider.get(), preferencesManagerProvider.get(), dispatcherProvider.get());
  }

  public static SendPDFRepository_Factory create(
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SendPDFRepository_Factory(networkDataSourceProvider, preferencesManagerProvider, dispatcherProvider);
  }

  public static SendPDFRepository newInstance(ILegacyNetworkDataSource networkDataSource,
      IPreferencesManager preferencesManager, CoroutineDispatcher dispatcher) {
    return new SendPDFRepository(networkDataSource, preferencesManager, dispatcher);
  }
}
