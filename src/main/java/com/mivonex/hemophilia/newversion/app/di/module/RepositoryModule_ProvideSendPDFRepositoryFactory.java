/*
 * Builds a SendPDFRepository for Dagger from a network data source and an IPreferencesManager,
 * both resolved from providers and handed with the stored module to
 * RepositoryModule.provideSendPDFRepository. The constructor and create only keep the module and
 * the two providers. get delegates to the static method, which makes the module call and checks
 * its result.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.newversion.data.repository.SendPDFRepository;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSendPDFRepositoryFactory implements Factory<SendPDFRepository> {
  private final RepositoryModule module;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public RepositoryModule_ProvideSendPDFRepositoryFactory(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public SendPDFRepository get() {
    // The preferences manager from preferencesManagerProvider reaches the module as the
    // sharedPrefsManager argument; both providers are asked again on every call, so nothing is
    // cached here.
    return provideSendPDFRepository(module, networkDataSourceProvider.get(), preferencesManagerProvider.get());
  }

  public static RepositoryModule_ProvideSendPDFRepositoryFactory create(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new RepositoryModule_ProvideSendPDFRepositoryFactory(module, networkDataSourceProvider, preferencesManagerProvider);
  }

  public static SendPDFRepository provideSendPDFRepository(RepositoryModule instance,
      ILegacyNetworkDataSource networkDataSource, IPreferencesManager sharedPrefsManager) {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSendPDFRepository(networkDataSource, sharedPrefsManager));
  }
}
