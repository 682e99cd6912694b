/*
 * Builds CleanupUseCase objects for Dagger from seven providers: the constructor (or create)
 * stores the providers, and each get() call resolves all of them and hands the values to
 * newInstance, which runs the CleanupUseCase constructor. The providers are the only state, set
 * once and never changed, so one factory can serve many get() calls. The argument order must match
 * the CleanupUseCase constructor exactly: alarm manager, preferences, push support, work manager,
 * database deletion, notifications repository, context.
 */
package com.mivonex.hemophilia.domain.account;

import dagger.internal.Factory;

import android.content.Context;

import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager;
import com.mivonex.hemophilia.newversion.data.repository.NotificationsRepository;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.PushGcmSupport;

import javax.inject.Provider;

public final class CleanupUseCase_Factory implements Factory {
  private final Provider<IAppAlarmManager> alarmManagerProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<PushGcmSupport> pushGcmSupportProvider;

  private final Provider<IMyWorkManager> synchronizationWorkManagerProvider;

  private final Provider<DeleteDatabaseUseCase> deleteDatabaseUseCaseProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the providers without checking them; a null provider is only noticed as a
   * NullPointerException when get() first calls it.
   */
  public CleanupUseCase_Factory(Provider<IAppAlarmManager> alarmManagerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<PushGcmSupport> pushGcmSupportProvider,
      Provider<IMyWorkManager> synchronizationWorkManagerProvider,
      Provider<DeleteDatabaseUseCase> deleteDatabaseUseCaseProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.pushGcmSupportProvider = pushGcmSupportProvider;
    this.synchronizationWorkManagerProvider = synchronizationWorkManagerProvider;
    this.deleteDatabaseUseCaseProvider = deleteDatabaseUseCaseProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CleanupUseCase get() {
    // Java evaluates these arguments left to right, so the seven providers are resolved in field
    // order on every call; whether each returns a new or a shared object is up to that provider.
    return newInstance(alarmManagerProvider.get(), preferencesManagerProvider.get(), pushGcmSupportProvider.get(), synchronizationWorkManagerProvider.get(), deleteDatabaseUseCaseProvider.get(), notificationsRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same seven providers in the same order.
   */
  public static CleanupUseCase_Factory create(
      Provider<IAppAlarmManager> alarmManagerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<PushGcmSupport> pushGcmSupportProvider,
      Provider<IMyWorkManager> synchronizationWorkManagerProvider,
      Provider<DeleteDatabaseUseCase> deleteDatabaseUseCaseProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<Context> contextProvider) {
    return new CleanupUseCase_Factory(alarmManagerProvider, preferencesManagerProvider, pushGcmSupportProvider, synchronizationWorkManagerProvider, deleteDatabaseUseCaseProvider, notificationsRepositoryProvider, contextProvider);
  }

  /**
   * Builds a CleanupUseCase straight from ready values, skipping the providers; get() funnels
   * through here, so both paths share one constructor call.
   */
  public static CleanupUseCase newInstance(IAppAlarmManager alarmManager,
      IPreferencesManager preferencesManager, PushGcmSupport pushGcmSupport,
      IMyWorkManager synchronizationWorkManager, DeleteDatabaseUseCase deleteDatabaseUseCase,
      NotificationsRepository notificationsRepository, Context context) {
    return new CleanupUseCase(alarmManager, preferencesManager, pushGcmSupport, synchronizationWorkManager, deleteDatabaseUseCase, notificationsRepository, context);
  }
}
