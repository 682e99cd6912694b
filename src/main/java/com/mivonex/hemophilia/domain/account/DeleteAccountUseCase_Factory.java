/*
 * Supplies DeleteAccountUseCase instances for Dagger: get() resolves the account repository and
 * coroutine dispatcher providers, in that order, and passes them to newInstance, which calls the
 * use case constructor.
 */
package com.mivonex.hemophilia.domain.account;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeleteAccountUseCase_Factory implements Factory {
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Providers are held as given and not resolved until get().
   */
  public DeleteAccountUseCase_Factory(Provider<AccountRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DeleteAccountUseCase get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static DeleteAccountUseCase_Factory create(
      Provider<AccountRepository> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DeleteAccountUseCase_Factory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Direct construction from already resolved values; the repository must come first and the
   * dispatcher second, matching the constructor.
   */
  public static DeleteAccountUseCase newInstance(AccountRepository repository,
      CoroutineDispatcher dispatcher) {
    return new DeleteAccountUseCase(repository, dispatcher);
  }
}
