/*
 * Supplies ProgramAlarmOnBootUseCase instances for Dagger from five providers: a notification
 * displayer, the alarm manager interface, the treatments repository, the preferences manager and a
 * coroutine dispatcher. The constructor or create keeps the providers, and each get() resolves all
 * five, left to right, before handing them to newInstance, which calls the use case constructor in
 * that order. The alarm manager is requested through its IAppAlarmManager interface, so whatever
 * binding backs that interface is what the use case receives.
 */
package com.mivonex.hemophilia.domain.alarms;

import dagger.internal.Factory;

import com.mivonex.hemophilia.async.alarms.NotificationDisplayer;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProgramAlarmOnBootUseCase_Factory implements Factory {
  private final Provider<NotificationDisplayer> notificationDisplayerProvider;

  private final Provider<IAppAlarmManager> appAlarmManagerProvider;

  private final Provider<TreatmentsRepository> repositoryProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Nothing is resolved here; a null provider surfaces only when get() calls it.
   */
  public ProgramAlarmOnBootUseCase_Factory(
      Provider<NotificationDisplayer> notificationDisplayerProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider,
      Provider<TreatmentsRepository> repositoryProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.notificationDisplayerProvider = notificationDisplayerProvider;
    this.appAlarmManagerProvider = appAlarmManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ProgramAlarmOnBootUseCase get() {
    // Each call yields a new ProgramAlarmOnBootUseCase; whether its dependencies are shared
    // between calls depends on how each provider is scoped.
    return newInstance(notificationDisplayerProvider.get(), appAlarmManagerProvider.get(), repositoryProvider.get(), preferencesManagerProvider.get(), dispatcherProvider.get());
  }

  public static ProgramAlarmOnBootUseCase_Factory create(
      Provider<NotificationDisplayer> notificationDisplayerProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider,
      Provider<TreatmentsRepository> repositoryProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ProgramAlarmOnBootUseCase_Factory(notificationDisplayerProvider, appAlarmManagerProvider, repositoryProvider, preferencesManagerProvider, dispatcherProvider);
  }

  /**
   * Static construction from resolved values, matching the parameter order of the use case
   * constructor.
   */
  public static ProgramAlarmOnBootUseCase newInstance(NotificationDisplayer notificationDisplayer,
      IAppAlarmManager appAlarmManager, TreatmentsRepository repository,
      IPreferencesManager preferencesManager, CoroutineDispatcher dispatcher) {
    return new ProgramAlarmOnBootUseCase(notificationDisplayer, appAlarmManager, repository, preferencesManager, dispatcher);
  }
}
