/*
 * Supplies DeletePhotosUseCase objects for dependency injection from a repository provider and a
 * coroutine scope provider. Unlike most of its sibling factories, it takes no event bus.
 */
package com.mivonex.hemophilia.domain;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DeletePhotosUseCase_Factory implements Factory {
  private final Provider<HealthRecordsRepository> repositoryProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public DeletePhotosUseCase_Factory(Provider<HealthRecordsRepository> repositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  /**
   * Resolves both providers on each call and returns a new use case every time.
   */
  @Override
  public DeletePhotosUseCase get() {
    return newInstance(repositoryProvider.get(), externalScopeProvider.get());
  }

  public static DeletePhotosUseCase_Factory create(
      Provider<HealthRecordsRepository> repositoryProvider, Provider<CoroutineScope> externalScopeProvider) {
    return new DeletePhotosUseCase_Factory(repositoryProvider, externalScopeProvider);
  }

  /**
   * Constructs the use case from resolved values. get() delegates here, so both paths match.
   */
  public static DeletePhotosUseCase newInstance(HealthRecordsRepository repository,
      CoroutineScope externalScope) {
    return new DeletePhotosUseCase(repository, externalScope);
  }
}
