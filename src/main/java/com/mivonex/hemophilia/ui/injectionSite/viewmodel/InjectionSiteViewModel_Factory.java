/*
 * Builds InjectionSiteViewModel instances for Dagger. get() pulls a HealthRecordsRepository from
 * the provider on every call and passes it to newInstance, so each call returns a new view model.
 * create and newInstance are static entry points for callers holding a provider or a ready
 * repository.
 */
package com.mivonex.hemophilia.ui.injectionSite.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;

import javax.inject.Provider;

public final class InjectionSiteViewModel_Factory implements Factory<InjectionSiteViewModel> {
  private final Provider<HealthRecordsRepository> repositoryProvider;

  public InjectionSiteViewModel_Factory(Provider<HealthRecordsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InjectionSiteViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static InjectionSiteViewModel_Factory create(
      Provider<HealthRecordsRepository> repositoryProvider) {
    return new InjectionSiteViewModel_Factory(repositoryProvider);
  }

  public static InjectionSiteViewModel newInstance(HealthRecordsRepository repository) {
    return new InjectionSiteViewModel(repository);
  }
}
