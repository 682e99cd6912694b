/*
 * Builds a ProgramAlarmOnBootUseCase from four dependencies: a treatments repository, an app alarm
 * manager, a notification displayer and a preferences manager. Each comes from a provider and is
 * handed to UseCaseModule.provideProgramAlarmOnBootUseCase. The constructor only stores the
 * providers, and get() resolves all four on every call in the module method's parameter order. The
 * static provideProgramAlarmOnBootUseCase lets code that holds concrete dependencies run the same
 * null-checked module call without providers.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.async.alarms.NotificationDisplayer;
import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager;
import com.mivonex.hemophilia.domain.alarms.ProgramAlarmOnBootUseCase;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class UseCaseModule_ProvideProgramAlarmOnBootUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<TreatmentsRepository> treatmentsRepositoryProvider;

  private final Provider<IAppAlarmManager> appAlarmManagerProvider;

  private final Provider<NotificationDisplayer> notificationDisplayerProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  /**
   * Provider references are kept as given and not validated, so a null one surfaces as a
   * NullPointerException on the first get().
   */
  public UseCaseModule_ProvideProgramAlarmOnBootUseCaseFactory(UseCaseModule module,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider,
      Provider<NotificationDisplayer> notificationDisplayerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.treatmentsRepositoryProvider = treatmentsRepositoryProvider;
    this.appAlarmManagerProvider = appAlarmManagerProvider;
    this.notificationDisplayerProvider = notificationDisplayerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
	public ProgramAlarmOnBootUseCase get() {
    // Arguments must match the module signature in this order: repository, alarm manager,
    // notification displayer, preferences manager. The providers are called left to right, so a
    // failure in one stops the later ones and the module call.
    return provideProgramAlarmOnBootUseCase(module, treatmentsRepositoryProvider.get(), appAlarmManagerProvider.get(), notificationDisplayerProvider.get(), preferencesManagerProvider.get());
  }

  public static UseCaseModule_ProvideProgramAlarmOnBootUseCaseFactory create(UseCaseModule module,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider,
      Provider<NotificationDisplayer> notificationDisplayerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new UseCaseModule_ProvideProgramAlarmOnBootUseCaseFactory(module, treatmentsRepositoryProvider, appAlarmManagerProvider, notificationDisplayerProvider, preferencesManagerProvider);
  }

  public static ProgramAlarmOnBootUseCase provideProgramAlarmOnBootUseCase(UseCaseModule instance,
      TreatmentsRepository treatmentsRepository, IAppAlarmManager appAlarmManager,
      NotificationDisplayer notificationDisplayer, IPreferencesManager preferencesManager) {
    // A null result is rejected with a NullPointerException. Any other result is cast and returned
    // as is.
    return (ProgramAlarmOnBootUseCase) Preconditions.checkNotNullFromProvides(instance.provideProgramAlarmOnBootUseCase(treatmentsRepository, appAlarmManager, notificationDisplayer, preferencesManager));
  }
}
