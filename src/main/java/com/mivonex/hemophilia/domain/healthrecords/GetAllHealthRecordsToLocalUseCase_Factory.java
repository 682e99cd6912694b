/*
 * Builds GetAllHealthRecordsToLocalUseCase objects by holding three providers and resolving them
 * only when an instance is asked for. The constructor, or the static create method, just stores
 * the providers. get then pulls one repository, one preferences manager and one coroutine scope
 * and hands them to newInstance, which calls the use case constructor directly. Each get call
 * constructs a fresh use case; whether its dependencies are shared depends on what the providers
 * return.
 */
package com.mivonex.hemophilia.domain.healthrecords;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GetAllHealthRecordsToLocalUseCase_Factory implements Factory {
  private final Provider<HealthRecordsRepository> repositoryHealthRecordsProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  @Override
  public GetAllHealthRecordsToLocalUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is asked first and the
    // scope provider last. A null provider fails here with a NullPointerException, not when the
    // factory is built.
    return newInstance(repositoryHealthRecordsProvider.get(), preferencesManagerProvider.get(), externalScopeProvider.get());
  }

  public GetAllHealthRecordsToLocalUseCase_Factory(
      Provider<HealthRecordsRepository> repositoryHealthRecordsProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.repositoryHealthRecordsProvider = repositoryHealthRecordsProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  public static GetAllHealthRecordsToLocalUseCase_Factory create(
      Provider<HealthRecordsRepository> repositoryHealthRecordsProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new GetAllHealthRecordsToLocalUseCase_Factory(repositoryHealthRecordsProvider, preferencesManagerProvider, externalScopeProvider);
  }

  public static GetAllHealthRecordsToLocalUseCase newInstance(HealthRecordsRepository repositoryHealthRecords,
      IPreferencesManager preferencesManager, CoroutineScope externalScope) {
    return new GetAllHealthRecordsToLocalUseCase(repositoryHealthRecords, preferencesManager, externalScope);
  }
}
