/*
 * Builds EditNoteViewModel instances from five dependencies: a health records repository, a local
 * event bus, a feed repository, an external coroutine scope and a coroutine context. Each provider
 * is stored at construction and queried only inside get(). get() asks every provider once per call
 * and hands the results to newInstance, giving a new view model each time. newInstance and create
 * are static entry points for callers that already hold the values or the providers.
 */
package com.mivonex.hemophilia.ui.notes;

import dagger.internal.Factory;

import com.mivonex.hemophilia.broadcast.ILocalEventBus;
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.newversion.data.repository.NewFeedRepository;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class EditNoteViewModel_Factory implements Factory {
  private final Provider<HealthRecordsRepository> repositoryProvider;

  private final Provider<ILocalEventBus> localEventBusProvider;

  private final Provider<NewFeedRepository> feedRepositoryProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public EditNoteViewModel_Factory(Provider<HealthRecordsRepository> repositoryProvider,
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
  public EditNoteViewModel get() {
    // The arguments follow the view model constructor's order: repository, event bus, feed
    // repository, scope, then context. Whether a provider returns a shared object or a fresh one
    // is up to that provider.
    return newInstance(repositoryProvider.get(), localEventBusProvider.get(), feedRepositoryProvider.get(), externalScopeProvider.get(), coroutineContextProvider.get());
  }

  public static EditNoteViewModel_Factory create(
      Provider<HealthRecordsRepository> repositoryProvider,
      Provider<ILocalEventBus> localEventBusProvider,
      Provider<NewFeedRepository> feedRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new EditNoteViewModel_Factory(repositoryProvider, localEventBusProvider, feedRepositoryProvider, externalScopeProvider, coroutineContextProvider);
  }

  public static EditNoteViewModel newInstance(HealthRecordsRepository repository,
      ILocalEventBus localEventBus, NewFeedRepository feedRepository,
      CoroutineScope externalScope, CoroutineContext coroutineContext) {
    return new EditNoteViewModel(repository, localEventBus, feedRepository, externalScope, coroutineContext);
  }
}
