/*
 * Builds a CleanupUseCase on demand by pulling one value from each of seven providers and passing
 * them, together with the stored UseCaseModule, to the module's provideCleanupUseCase method. The
 * module and providers are fixed at construction, through either the constructor or the static
 * create method, and never change afterwards. Every get() call goes through the static
 * provideCleanupUseCase, which uses Preconditions.checkNotNullFromProvides to turn a null result
 * from the module into a NullPointerException.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.domain.account.CleanupUseCase;
import com.mivonex.hemophilia.domain.account.DeleteDatabaseUseCase;
import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager;
import com.mivonex.hemophilia.newversion.data.repository.NotificationsRepository;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.PushGcmSupport;

import javax.inject.Provider;

public final class UseCaseModule_ProvideCleanupUseCaseFactory implements Factory {
  /**
   * Instance whose provideCleanupUseCase method does the actual construction; every get() call
   * reaches this same module object.
   */
  private final UseCaseModule module;

  private final Provider<IAppAlarmManager> appAlarmManagerProvider;

  private final Provider<IPreferencesManager> preferencesProvider;

  private final Provider<PushGcmSupport> pushGcmSupportProvider;

  private final Provider<IMyWorkManager> myWorkManagerProvider;

  /**
   * Typed to the same DeleteDatabaseUseCase that UseCaseModule_ProvideDeleteDatabaseUseCaseFactory
   * in this package produces, so that factory can serve as this provider.
   */
  private final Provider<DeleteDatabaseUseCase> deleteDatabaseUseCaseProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<Context> contextProvider;

  public UseCaseModule_ProvideCleanupUseCaseFactory(UseCaseModule module,
      Provider<IAppAlarmManager> appAlarmManagerProvider,
      Provider<IPreferencesManager> preferencesProvider,
      Provider<PushGcmSupport> pushGcmSupportProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<DeleteDatabaseUseCase> deleteDatabaseUseCaseProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.appAlarmManagerProvider = appAlarmManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.pushGcmSupportProvider = pushGcmSupportProvider;
    this.myWorkManagerProvider = myWorkManagerProvider;
    this.deleteDatabaseUseCaseProvider = deleteDatabaseUseCaseProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CleanupUseCase get() {
    // Java evaluates the arguments left to right, so the seven providers are queried in this
    // order. If one throws, the later ones are not queried and the module is never called. No
    // result is cached here, so each call repeats all seven provider lookups and the module call.
    return provideCleanupUseCase(module, appAlarmManagerProvider.get(), preferencesProvider.get(), pushGcmSupportProvider.get(), myWorkManagerProvider.get(), deleteDatabaseUseCaseProvider.get(), notificationsRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order. It adds no checks, so a
   * null module or provider only fails later, when get() dereferences it.
   */
  public static UseCaseModule_ProvideCleanupUseCaseFactory create(UseCaseModule module,
      Provider<IAppAlarmManager> appAlarmManagerProvider,
      Provider<IPreferencesManager> preferencesProvider,
      Provider<PushGcmSupport> pushGcmSupportProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<DeleteDatabaseUseCase> deleteDatabaseUseCaseProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<Context> contextProvider) {
    return new UseCaseModule_ProvideCleanupUseCaseFactory(module, appAlarmManagerProvider, preferencesProvider, pushGcmSupportProvider, myWorkManagerProvider, deleteDatabaseUseCaseProvider, notificationsRepositoryProvider, contextProvider);
  }

  /**
   * Static, so code that already holds the seven dependencies can build the use case without any
   * providers. The result of Preconditions.checkNotNullFromProvides is cast back to CleanupUseCase.
   */
  public static CleanupUseCase provideCleanupUseCase(UseCaseModule module,
      IAppAlarmManager appAlarmManager, IPreferencesManager preferences,
      PushGcmSupport pushGcmSupport, IMyWorkManager myWorkManager,
      DeleteDatabaseUseCase deleteDatabaseUseCase,
      NotificationsRepository notificationsRepository, Context context) {
    return (CleanupUseCase) Preconditions.checkNotNullFromProvides(module.provideCleanupUseCase(appAlarmManager, preferences, pushGcmSupport, myWorkManager, deleteDatabaseUseCase, notificationsRepository, context));
  }
}
