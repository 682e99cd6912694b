/*
 * Builds NotificationsSettingsViewModel instances from a repository and a coroutine context. The
 * factory holds providers rather than values, so each get call asks both providers again and hands
 * the results to newInstance. create is a static wrapper around the constructor, and the factory
 * caches no view model.
 */
package com.mivonex.hemophilia.ui.notifications.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.NotificationsSettingsRepository;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class NotificationsSettingsViewModel_Factory implements Factory {
  private final Provider<NotificationsSettingsRepository> repositoryProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public NotificationsSettingsViewModel_Factory(
      Provider<NotificationsSettingsRepository> repositoryProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NotificationsSettingsViewModel get() {
    // The repository is resolved before the coroutine context, in the same order as the
    // constructor parameters.
    return newInstance(repositoryProvider.get(), coroutineContextProvider.get());
  }

  public static NotificationsSettingsViewModel_Factory create(
      Provider<NotificationsSettingsRepository> repositoryProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new NotificationsSettingsViewModel_Factory(repositoryProvider, coroutineContextProvider);
  }

  /**
   * Constructs the view model from dependencies that are already resolved, without going through
   * any provider.
   */
  public static NotificationsSettingsViewModel newInstance(
      NotificationsSettingsRepository repository, CoroutineContext coroutineContext) {
    return new NotificationsSettingsViewModel(repository, coroutineContext);
  }
}
