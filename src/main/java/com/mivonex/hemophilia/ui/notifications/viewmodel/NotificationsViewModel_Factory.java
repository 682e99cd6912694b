/*
 * Builds NotificationsViewModel instances from a repository and a coroutine context. Each get call
 * resolves both held providers again and passes the results to newInstance, so the factory keeps
 * no view model of its own. create wraps a pair of providers in a new factory.
 */
package com.mivonex.hemophilia.ui.notifications.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.NotificationsRepository;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class NotificationsViewModel_Factory implements Factory {
  private final Provider<NotificationsRepository> repositoryProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public NotificationsViewModel_Factory(Provider<NotificationsRepository> repositoryProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // The repository is fetched first, then the context, which matches the constructor's argument
    // order.
    return newInstance(repositoryProvider.get(), coroutineContextProvider.get());
  }

  public static NotificationsViewModel_Factory create(
      Provider<NotificationsRepository> repositoryProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new NotificationsViewModel_Factory(repositoryProvider, coroutineContextProvider);
  }

  /**
   * Builds the view model directly from resolved values, with no providers involved.
   */
  public static NotificationsViewModel newInstance(NotificationsRepository repository,
      CoroutineContext coroutineContext) {
    return new NotificationsViewModel(repository, coroutineContext);
  }
}
