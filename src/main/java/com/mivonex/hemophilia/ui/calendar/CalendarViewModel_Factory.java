/*
 * Dagger factory for CalendarViewModel that holds providers for its two dependencies and resolves
 * them only inside get(). Each get() therefore builds a fresh view model from whatever the
 * providers return at that moment. The static newInstance lets callers build one directly from
 * values they have already resolved.
 */
package com.mivonex.hemophilia.ui.calendar;

import com.mivonex.hemophilia.newversion.data.repository.CalendarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<CalendarRepository> repositoryProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public CalendarViewModel_Factory(Provider<CalendarRepository> repositoryProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public CalendarViewModel get() {
    // The repository is resolved before the coroutine context, which matches the constructor's
    // argument order.
    return newInstance(repositoryProvider.get(), coroutineContextProvider.get());
  }

  public static CalendarViewModel_Factory create(Provider<CalendarRepository> repositoryProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new CalendarViewModel_Factory(repositoryProvider, coroutineContextProvider);
  }

  public static CalendarViewModel newInstance(CalendarRepository repository,
      CoroutineContext coroutineContext) {
    return new CalendarViewModel(repository, coroutineContext);
  }
}
