/*
 * Supplies DeleteNoteUseCase objects for dependency injection. It stores providers for the
 * repository, event bus and external scope, and on each get() it resolves them and constructs a
 * new use case from the results.
 */
package com.mivonex.hemophilia.domain;

import dagger.internal.Factory;

import com.mivonex.hemophilia.broadcast.ILocalEventBus;
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteNoteUseCase_Factory implements Factory {
  private final Provider<HealthRecordsRepository> repositoryProvider;

  private final Provider<ILocalEventBus> localEventBusProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public DeleteNoteUseCase_Factory(Provider<HealthRecordsRepository> repositoryProvider,
      Provider<ILocalEventBus> localEventBusProvider, Provider<CoroutineScope> externalScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localEventBusProvider = localEventBusProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  /**
   * No instance is cached here, so every call returns a new DeleteNoteUseCase. Dependency reuse is
   * up to the providers.
   */
  @Override
  public DeleteNoteUseCase get() {
    return newInstance(repositoryProvider.get(), localEventBusProvider.get(), externalScopeProvider.get());
  }

  public static DeleteNoteUseCase_Factory create(Provider<HealthRecordsRepository> repositoryProvider,
      Provider<ILocalEventBus> localEventBusProvider, Provider<CoroutineScope> externalScopeProvider) {
    return new DeleteNoteUseCase_Factory(repositoryProvider, localEventBusProvider, externalScopeProvider);
  }

  /**
   * Takes resolved dependencies directly, so a caller holding the values can build the use case
   * without providers. get() also ends here.
   */
  public static DeleteNoteUseCase newInstance(HealthRecordsRepository repository,
      ILocalEventBus localEventBus, CoroutineScope externalScope) {
    return new DeleteNoteUseCase(repository, localEventBus, externalScope);
  }
}
