/*
 * Supplies LogOutUseCase instances for Dagger from five providers covering the account repository,
 * alarm manager, widget updater, cleanup use case and application context. get() resolves each
 * provider once, left to right, and passes the values to newInstance, which calls the
 * LogOutUseCase constructor in that same order. The CleanupUseCase it receives comes from its own
 * provider, so building one LogOutUseCase also builds or fetches a CleanupUseCase with all of its
 * dependencies.
 */
package com.mivonex.hemophilia.domain.account;

import dagger.internal.Factory;

import android.content.Context;

import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager;
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase;
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;

import javax.inject.Provider;

public final class LogOutUseCase_Factory implements Factory {
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<IAppAlarmManager> appAlarmManagerProvider;

  private final Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider;

  private final Provider<CleanupUseCase> cleanupUseCaseProvider;

  private final Provider<Context> applicationContextProvider;

  public LogOutUseCase_Factory(Provider<AccountRepository> repositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider,
      Provider<CleanupUseCase> cleanupUseCaseProvider,
      Provider<Context> applicationContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appAlarmManagerProvider = appAlarmManagerProvider;
    this.updateWidgetUseCaseProvider = updateWidgetUseCaseProvider;
    this.cleanupUseCaseProvider = cleanupUseCaseProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public LogOutUseCase get() {
    // A provider that throws while resolving stops construction, and the providers after it in the
    // argument list are not called.
    return newInstance(repositoryProvider.get(), appAlarmManagerProvider.get(), updateWidgetUseCaseProvider.get(), cleanupUseCaseProvider.get(), applicationContextProvider.get());
  }

  public static LogOutUseCase_Factory create(Provider<AccountRepository> repositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider,
      Provider<CleanupUseCase> cleanupUseCaseProvider,
      Provider<Context> applicationContextProvider) {
    return new LogOutUseCase_Factory(repositoryProvider, appAlarmManagerProvider, updateWidgetUseCaseProvider, cleanupUseCaseProvider, applicationContextProvider);
  }

  /**
   * Takes already built values; reordering these parameters would have to be mirrored in get() and
   * in the constructor call below.
   */
  public static LogOutUseCase newInstance(AccountRepository repository,
      IAppAlarmManager appAlarmManager, UpdateWidgetUseCase updateWidgetUseCase,
      CleanupUseCase cleanupUseCase, Context applicationContext) {
    return new LogOutUseCase(repository, appAlarmManager, updateWidgetUseCase, cleanupUseCase, applicationContext);
  }
}
