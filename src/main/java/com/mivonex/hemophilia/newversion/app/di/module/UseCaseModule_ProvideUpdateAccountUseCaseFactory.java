package com.mivonex.hemophilia.newversion.app.di.module;

import E3.b_2;
import E3.e_2;

import com.mivonex.hemophilia.domain.account.UpdateAccountUseCase;
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;

import javax.inject.Provider;

/**
 * Factory for UpdateAccountUseCase with a single repository dependency.
 */
public final class UseCaseModule_ProvideUpdateAccountUseCaseFactory implements b_2 {
  private final UseCaseModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public UseCaseModule_ProvideUpdateAccountUseCaseFactory(UseCaseModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
	public UpdateAccountUseCase get() {
    // The repository provider is consulted on each get(), so this factory holds no instance of its
    // own.
    return provideUpdateAccountUseCase(module, accountRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideUpdateAccountUseCaseFactory create(UseCaseModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new UseCaseModule_ProvideUpdateAccountUseCaseFactory(module, accountRepositoryProvider);
  }

  public static UpdateAccountUseCase provideUpdateAccountUseCase(UseCaseModule instance,
      AccountRepository accountRepository) {
    // Static form for callers that already hold an AccountRepository.
    return (UpdateAccountUseCase) e_2.d(instance.provideUpdateAccountUseCase(accountRepository));
  }
}
