/*
 * Builds NotificationIconViewModel instances for Dagger from a notifications repository provider
 * and a coroutine context provider. Each get call asks both providers and hands the values,
 * repository first, to the constructor. create wraps two providers in a new factory, and
 * newInstance constructs the view model from dependencies already in hand.
 */
package com.mivonex.hemophilia.feed.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.NotificationsRepository;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class NotificationIconViewModel_Factory implements Factory<NotificationIconViewModel> {
  private final Provider<NotificationsRepository> repositoryProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public NotificationIconViewModel_Factory(
      Provider<NotificationsRepository> repositoryProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NotificationIconViewModel get() {
    // Both providers are queried on every call, so each returned view model gets whatever fresh or
    // scoped instances those providers yield.
    return newInstance(repositoryProvider.get(), coroutineContextProvider.get());
  }

  public static NotificationIconViewModel_Factory create(
      Provider<NotificationsRepository> repositoryProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new NotificationIconViewModel_Factory(repositoryProvider, coroutineContextProvider);
  }

  public static NotificationIconViewModel newInstance(NotificationsRepository repository,
      CoroutineContext coroutineContext) {
    return new NotificationIconViewModel(repository, coroutineContext);
  }
}
