/*
 * Builds a DeleteAccountUseCase from an AccountRepository obtained from its provider at each get()
 * call. Construction is delegated to UseCaseModule.provideDeleteAccountUseCase, and
 * Preconditions.checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.domain.account.DeleteAccountUseCase;
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;

import javax.inject.Provider;

public final class UseCaseModule_ProvideDeleteAccountUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public UseCaseModule_ProvideDeleteAccountUseCaseFactory(UseCaseModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public DeleteAccountUseCase get() {
    return provideDeleteAccountUseCase(module, accountRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor with the same two arguments. Nothing is checked here, so a
   * null module or provider only fails when get() runs.
   */
  public static UseCaseModule_ProvideDeleteAccountUseCaseFactory create(UseCaseModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new UseCaseModule_ProvideDeleteAccountUseCaseFactory(module, accountRepositoryProvider);
  }

  public static DeleteAccountUseCase provideDeleteAccountUseCase(UseCaseModule module,
      AccountRepository accountRepository) {
    return (DeleteAccountUseCase) Preconditions.checkNotNullFromProvides(module.provideDeleteAccountUseCase(accountRepository));
  }
}
