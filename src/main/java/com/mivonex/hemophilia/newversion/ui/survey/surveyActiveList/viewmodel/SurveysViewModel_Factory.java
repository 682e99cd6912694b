/*
 * Builds SurveysViewModel instances for Dagger from three providers: a survey repository, an
 * account repository and a coroutine scope. create stores the providers once; each get then asks
 * every provider for a value and passes the three to newInstance, which calls the constructor in
 * that fixed order.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;
import com.mivonex.hemophilia.newversion.data.repository.SurveyRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SurveysViewModel_Factory implements Factory {
  private final Provider<SurveyRepository> repositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public SurveysViewModel_Factory(Provider<SurveyRepository> repositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public SurveysViewModel get() {
    // The providers are queried on every call, so each get builds a new view model; whether its
    // dependencies are shared depends on how the providers are bound.
    return newInstance(repositoryProvider.get(), accountRepositoryProvider.get(), externalScopeProvider.get());
  }

  public static SurveysViewModel_Factory create(Provider<SurveyRepository> repositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new SurveysViewModel_Factory(repositoryProvider, accountRepositoryProvider, externalScopeProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can build the view model without
   * providers.
   */
  public static SurveysViewModel newInstance(SurveyRepository repository,
      AccountRepository accountRepository, CoroutineScope externalScope) {
    return new SurveysViewModel(repository, accountRepository, externalScope);
  }
}
