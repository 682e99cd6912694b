/*
 * Builds a WidgetRepository for Dagger from a network data source and an IPreferencesManager,
 * resolved from providers in get and passed with the stored module to
 * RepositoryModule.provideWidgetRepository. create and the constructor only record the module and
 * the two providers. The static provideWidgetRepository does the module call and checks its
 * result.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.newversion.data.repository.WidgetRepository;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class RepositoryModule_ProvideWidgetRepositoryFactory implements Factory<WidgetRepository> {
  private final RepositoryModule module;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public RepositoryModule_ProvideWidgetRepositoryFactory(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public WidgetRepository get() {
    // The network provider is resolved before the preferences provider, and both are asked again
    // on every call, so this factory caches no repository.
    return provideWidgetRepository(module, networkDataSourceProvider.get(), preferencesManagerProvider.get());
  }

  public static RepositoryModule_ProvideWidgetRepositoryFactory create(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new RepositoryModule_ProvideWidgetRepositoryFactory(module, networkDataSourceProvider, preferencesManagerProvider);
  }

  public static WidgetRepository provideWidgetRepository(RepositoryModule instance,
      ILegacyNetworkDataSource networkDataSource, IPreferencesManager sharedPrefsManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of get never receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetRepository(networkDataSource, sharedPrefsManager));
  }
}
