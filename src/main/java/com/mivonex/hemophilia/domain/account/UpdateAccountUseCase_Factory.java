/*
 * Supplies UpdateAccountUseCase instances for Dagger: get() resolves the account repository
 * provider, then the coroutine dispatcher provider, and passes both to newInstance, which calls
 * the use case constructor.
 */
package com.mivonex.hemophilia.domain.account;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateAccountUseCase_Factory implements Factory {
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public UpdateAccountUseCase_Factory(Provider<AccountRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateAccountUseCase get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static UpdateAccountUseCase_Factory create(Provider<AccountRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UpdateAccountUseCase_Factory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Builds the use case from values already in hand, with the repository first and the dispatcher
   * second.
   */
  public static UpdateAccountUseCase newInstance(AccountRepository repository,
      CoroutineDispatcher dispatcher) {
    return new UpdateAccountUseCase(repository, dispatcher);
  }
}
