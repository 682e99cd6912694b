/*
 * Supplies UploadPhotosUseCase objects for dependency injection from a repository provider and a
 * coroutine scope provider. Unlike most of its sibling factories, it takes no event bus.
 */
package com.mivonex.hemophilia.domain;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class UploadPhotosUseCase_Factory implements Factory {
  private final Provider<HealthRecordsRepository> repositoryProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public UploadPhotosUseCase_Factory(Provider<HealthRecordsRepository> repositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  /**
   * Resolves both providers on every call and returns a new use case each time.
   */
  @Override
  public UploadPhotosUseCase get() {
    return newInstance(repositoryProvider.get(), externalScopeProvider.get());
  }

  public static UploadPhotosUseCase_Factory create(
      Provider<HealthRecordsRepository> repositoryProvider, Provider<CoroutineScope> externalScopeProvider) {
    return new UploadPhotosUseCase_Factory(repositoryProvider, externalScopeProvider);
  }

  /**
   * Builds the use case from resolved values. get() delegates here, so construction is shared.
   */
  public static UploadPhotosUseCase newInstance(HealthRecordsRepository repository,
      CoroutineScope externalScope) {
    return new UploadPhotosUseCase(repository, externalScope);
  }
}
