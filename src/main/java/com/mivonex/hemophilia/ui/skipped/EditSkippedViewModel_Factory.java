/*
 * Builds EditSkippedViewModel instances for Dagger from five providers. Each get call resolves
 * every provider once and hands the values to the static newInstance, which is the only place the
 * constructor is invoked. The static create method wraps the constructor so wiring code can build
 * the factory from providers alone.
 */
package com.mivonex.hemophilia.ui.skipped;

import dagger.internal.Factory;

import com.mivonex.hemophilia.broadcast.ILocalEventBus;
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.newversion.data.repository.NewFeedRepository;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class EditSkippedViewModel_Factory implements Factory {
  /**
   * Providers are held rather than resolved values, so each get call asks them again; whether that
   * yields a fresh object or a shared one depends on how each binding is scoped.
   */
  private final Provider<HealthRecordsRepository> repositoryProvider;

  private final Provider<ILocalEventBus> localEventBusProvider;

  private final Provider<NewFeedRepository> feedRepositoryProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public EditSkippedViewModel_Factory(Provider<HealthRecordsRepository> repositoryProvider,
      Provider<ILocalEventBus> localEventBusProvider,
      Provider<NewFeedRepository> feedRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localEventBusProvider = localEventBusProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public EditSkippedViewModel get() {
    // Providers are resolved in the constructor's parameter order: records repository, event bus,
    // feed repository, external scope, then coroutine context. The two repository types differ, so
    // a swap here would fail to compile rather than pass a wrong value.
    return newInstance(repositoryProvider.get(), localEventBusProvider.get(), feedRepositoryProvider.get(), externalScopeProvider.get(), coroutineContextProvider.get());
  }

  public static EditSkippedViewModel_Factory create(
      Provider<HealthRecordsRepository> repositoryProvider,
      Provider<ILocalEventBus> localEventBusProvider,
      Provider<NewFeedRepository> feedRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new EditSkippedViewModel_Factory(repositoryProvider, localEventBusProvider, feedRepositoryProvider, externalScopeProvider, coroutineContextProvider);
  }

  /**
   * Takes plain values instead of providers, so a caller that already holds the dependencies can
   * build the view model without any provider wiring.
   */
  public static EditSkippedViewModel newInstance(HealthRecordsRepository repository,
      ILocalEventBus localEventBus, NewFeedRepository feedRepository,
      CoroutineScope externalScope, CoroutineContext coroutineContext) {
    return new EditSkippedViewModel(repository, localEventBus, feedRepository, externalScope, coroutineContext);
  }
}
