/*
 * Produces a SurveyRepository for Dagger from a single network data source. get takes that source
 * from its provider and passes it, with the stored module, to the static provideSurveyRepository.
 * Nothing changes after construction, and every get repeats the lookup and the module call.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.newversion.data.repository.SurveyRepository;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSurveyRepositoryFactory implements Factory<SurveyRepository> {
  private final RepositoryModule module;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  public RepositoryModule_ProvideSurveyRepositoryFactory(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider) {
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
  }

  @Override
  public SurveyRepository get() {
    return provideSurveyRepository(module, networkDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideSurveyRepositoryFactory create(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider) {
    return new RepositoryModule_ProvideSurveyRepositoryFactory(module, networkDataSourceProvider);
  }

  public static SurveyRepository provideSurveyRepository(RepositoryModule instance,
      ILegacyNetworkDataSource networkDataSource) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // repository never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSurveyRepository(networkDataSource));
  }
}
