/*
 * Supplies NotificationAccountReceivedUseCase instances from an account repository, a preferences
 * manager and a Context, which are passed to
 * UseCaseModule.provideNotificationAccountReceivedUseCase. The constructor keeps the providers
 * untouched. get() resolves all three on each call, so the use case is built again every time
 * unless the module returns a shared object.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.domain.account.NotificationAccountReceivedUseCase;
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class UseCaseModule_ProvideNotificationAccountReceivedUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<IPreferencesManager> preferencesProvider;

  private final Provider<Context> contextProvider;

  public UseCaseModule_ProvideNotificationAccountReceivedUseCaseFactory(UseCaseModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<IPreferencesManager> preferencesProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
	public NotificationAccountReceivedUseCase get() {
    // The three providers are resolved left to right before the module runs. An exception from any
    // of them propagates unchanged and stops the build.
    return provideNotificationAccountReceivedUseCase(module, accountRepositoryProvider.get(), preferencesProvider.get(), contextProvider.get());
  }

  public static UseCaseModule_ProvideNotificationAccountReceivedUseCaseFactory create(
      UseCaseModule module, Provider<AccountRepository> accountRepositoryProvider,
      Provider<IPreferencesManager> preferencesProvider, Provider<Context> contextProvider) {
    return new UseCaseModule_ProvideNotificationAccountReceivedUseCaseFactory(module, accountRepositoryProvider, preferencesProvider, contextProvider);
  }

  public static NotificationAccountReceivedUseCase provideNotificationAccountReceivedUseCase(
      UseCaseModule instance, AccountRepository accountRepository,
      IPreferencesManager preferencesManager, Context context) {
    // A null from the module becomes a NullPointerException from
    // Preconditions.checkNotNullFromProvides instead of reaching the caller.
    return (NotificationAccountReceivedUseCase) Preconditions.checkNotNullFromProvides(instance.provideNotificationAccountReceivedUseCase(accountRepository, preferencesManager, context));
  }
}
