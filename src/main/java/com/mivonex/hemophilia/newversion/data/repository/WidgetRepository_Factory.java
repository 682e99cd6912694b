/*
 * Creates WidgetRepository objects from providers of a network data source, a preferences manager
 * and a coroutine dispatcher; no disk data source is used. The constructor and create store the
 * providers. get() reads each of them once per call and forwards the values to newInstance, which
 * builds the repository.
 */
package com.mivonex.hemophilia.newversion.data.repository;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WidgetRepository_Factory implements Factory {
  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public WidgetRepository_Factory(Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public WidgetRepository get() {
    // The providers are read in argument order on every call and the result is not cached, so each
    // call returns a new repository.
    return newInstance(networkDataSourceProvider.get(), preferencesManagerProvider.get(), dispatcherProvider.get());
  }

  public static WidgetRepository_Factory create(
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new WidgetRepository_Factory(networkDataSourceProvider, preferencesManagerProvider, dispatcherProvider);
  }

  public static WidgetRepository newInstance(ILegacyNetworkDataSource networkDataSource,
      IPreferencesManager preferencesManager, CoroutineDispatcher dispatcher) {
    // Callers that already own the three dependencies can call this directly and skip the
    // providers.
    return new WidgetRepository(networkDataSource, preferencesManager, dispatcher);
  }
}
