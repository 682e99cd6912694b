/*
 * Builds ContactsViewModel instances from a users repository, an account repository and a
 * coroutine context. Each get resolves all three providers in constructor order and passes the
 * results to newInstance. The factory never caches a view model, so every call yields a new one.
 * create wraps providers in a factory, while newInstance takes values that are already resolved.
 */
package com.mivonex.hemophilia.ui.people;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;
import com.mivonex.hemophilia.newversion.data.repository.UsersRepository;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class ContactsViewModel_Factory implements Factory {
  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public ContactsViewModel_Factory(Provider<UsersRepository> usersRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public ContactsViewModel get() {
    // Providers are resolved on each call, so any per-call behavior of a provider carries over to
    // each new view model.
    return newInstance(usersRepositoryProvider.get(), accountRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static ContactsViewModel_Factory create(
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new ContactsViewModel_Factory(usersRepositoryProvider, accountRepositoryProvider, coroutineContextProvider);
  }

  /**
   * Takes resolved dependencies and calls the constructor directly, skipping the providers.
   */
  public static ContactsViewModel newInstance(UsersRepository usersRepository, AccountRepository accountRepository,
      CoroutineContext coroutineContext) {
    return new ContactsViewModel(usersRepository, accountRepository, coroutineContext);
  }
}
