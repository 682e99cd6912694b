/*
 * Builds EditBleedViewModel instances from five providers: two repositories, a local event bus, an
 * external coroutine scope and a coroutine context. get() asks each provider once, in constructor
 * order, and hands the results to newInstance, which invokes the constructor. create() only wraps
 * the providers. Because the providers are queried on every get(), each view model receives
 * whatever the bindings behind them return at that moment.
 */
package com.mivonex.hemophilia.ui.bleed;

import com.mivonex.hemophilia.broadcast.ILocalEventBus;
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.newversion.data.repository.NewFeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditBleedViewModel_Factory implements Factory<EditBleedViewModel> {
  // Each field holds a provider rather than an instance, so dependencies are resolved only when
  // get() runs.
  private final Provider<HealthRecordsRepository> repositoryProvider;

  private final Provider<ILocalEventBus> localEventBusProvider;

  private final Provider<NewFeedRepository> feedRepositoryProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public EditBleedViewModel_Factory(Provider<HealthRecordsRepository> repositoryProvider,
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
  public EditBleedViewModel get() {
    // The argument order follows the EditBleedViewModel constructor. All five types differ, so a
    // misordered argument fails to compile instead of passing the wrong dependency.
    return newInstance(repositoryProvider.get(), localEventBusProvider.get(), feedRepositoryProvider.get(), externalScopeProvider.get(), coroutineContextProvider.get());
  }

  public static EditBleedViewModel_Factory create(
      Provider<HealthRecordsRepository> repositoryProvider,
      Provider<ILocalEventBus> localEventBusProvider,
      Provider<NewFeedRepository> feedRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new EditBleedViewModel_Factory(repositoryProvider, localEventBusProvider, feedRepositoryProvider, externalScopeProvider, coroutineContextProvider);
  }

  // Entry point for a caller that already holds all five dependencies. It passes them straight to
  // the constructor unchanged.
  public static EditBleedViewModel newInstance(HealthRecordsRepository repository,
      ILocalEventBus localEventBus, NewFeedRepository feedRepository, CoroutineScope externalScope,
      CoroutineContext coroutineContext) {
    return new EditBleedViewModel(repository, localEventBus, feedRepository, externalScope, coroutineContext);
  }
}
