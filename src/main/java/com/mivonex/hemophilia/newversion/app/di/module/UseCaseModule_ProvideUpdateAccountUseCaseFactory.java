/*
 * Supplies UpdateAccountUseCase by taking an AccountRepository from its provider on each get() and
 * passing it to UseCaseModule.provideUpdateAccountUseCase. The result is null-checked before it is
 * returned, and the factory keeps no instance between calls.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.domain.account.UpdateAccountUseCase;
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;

import javax.inject.Provider;

public final class UseCaseModule_ProvideUpdateAccountUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public UseCaseModule_ProvideUpdateAccountUseCaseFactory(UseCaseModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
	public UpdateAccountUseCase get() {
    // The repository provider is consulted on every call. Whether the same repository comes back
    // depends on how that provider is bound.
    return provideUpdateAccountUseCase(module, accountRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideUpdateAccountUseCaseFactory create(UseCaseModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new UseCaseModule_ProvideUpdateAccountUseCaseFactory(module, accountRepositoryProvider);
  }

  public static UpdateAccountUseCase provideUpdateAccountUseCase(UseCaseModule instance,
      AccountRepository accountRepository) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return (UpdateAccountUseCase) Preconditions.checkNotNullFromProvides(instance.provideUpdateAccountUseCase(accountRepository));
  }
}
