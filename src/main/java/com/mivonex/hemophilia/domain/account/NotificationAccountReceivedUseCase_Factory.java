/*
 * Supplies NotificationAccountReceivedUseCase instances for Dagger from three providers: the
 * account repository, the preferences manager and the application context. The constructor or
 * create stores them, and every get() resolves all three in that order and forwards the results to
 * newInstance, which runs the use case constructor.
 */
package com.mivonex.hemophilia.domain.account;

import dagger.internal.Factory;

import android.content.Context;

import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class NotificationAccountReceivedUseCase_Factory implements Factory {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<Context> applicationContextProvider;

  /**
   * No provider is called here, so the dependencies are only created when get() asks for them.
   */
  public NotificationAccountReceivedUseCase_Factory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<Context> applicationContextProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public NotificationAccountReceivedUseCase get() {
    return newInstance(accountRepositoryProvider.get(), preferencesManagerProvider.get(), applicationContextProvider.get());
  }

  public static NotificationAccountReceivedUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<Context> applicationContextProvider) {
    return new NotificationAccountReceivedUseCase_Factory(accountRepositoryProvider, preferencesManagerProvider, applicationContextProvider);
  }

  /**
   * Static path for callers that already hold the three values; the argument order is repository,
   * preferences, context.
   */
  public static NotificationAccountReceivedUseCase newInstance(AccountRepository accountRepository,
      IPreferencesManager preferencesManager, Context applicationContext) {
    return new NotificationAccountReceivedUseCase(accountRepository, preferencesManager, applicationContext);
  }
}
