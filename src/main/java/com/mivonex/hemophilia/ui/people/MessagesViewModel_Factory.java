/*
 * Dagger factory that builds a MessagesViewModel from providers of a messages repository, a users
 * repository and a coroutine context. The create method wraps the three providers in a factory.
 * Each get call resolves all three providers and passes the values to newInstance, which calls the
 * constructor. So every call yields a new view model.
 */
package com.mivonex.hemophilia.ui.people;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.MessagesRepository;
import com.mivonex.hemophilia.newversion.data.repository.UsersRepository;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class MessagesViewModel_Factory implements Factory<MessagesViewModel> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public MessagesViewModel_Factory(Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<UsersRepository> usersRepositoryProvider, Provider<CoroutineContext> coroutineContextProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public MessagesViewModel get() {
    // All three providers are asked on every call, in constructor-argument order, so any unscoped
    // dependency is fresh for each view model.
    return newInstance(messagesRepositoryProvider.get(), usersRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static MessagesViewModel_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new MessagesViewModel_Factory(messagesRepositoryProvider, usersRepositoryProvider, coroutineContextProvider);
  }

  /**
   * Builds straight from already resolved values, skipping the providers, for callers that hold
   * the dependencies themselves.
   */
  public static MessagesViewModel newInstance(MessagesRepository messagesRepository,
      UsersRepository usersRepository, CoroutineContext coroutineContext) {
    return new MessagesViewModel(messagesRepository, usersRepository, coroutineContext);
  }
}
