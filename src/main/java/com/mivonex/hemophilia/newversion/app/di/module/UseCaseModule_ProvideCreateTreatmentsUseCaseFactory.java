/*
 * Produces CreateTreatmentUseCase objects from a TreatmentsRepository and an IAppAlarmManager,
 * each pulled from its provider on every get() call and passed with the stored UseCaseModule to
 * provideCreateTreatmentsUseCase. The static provide method can also be called directly with ready
 * dependencies. It throws NullPointerException if the module hands back null.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager;
import com.mivonex.hemophilia.domain.treatments.CreateTreatmentUseCase;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;

import javax.inject.Provider;

public final class UseCaseModule_ProvideCreateTreatmentsUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<TreatmentsRepository> treatmentsRepositoryProvider;

  private final Provider<IAppAlarmManager> appAlarmManagerProvider;

  public UseCaseModule_ProvideCreateTreatmentsUseCaseFactory(UseCaseModule module,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider) {
    this.module = module;
    this.treatmentsRepositoryProvider = treatmentsRepositoryProvider;
    this.appAlarmManagerProvider = appAlarmManagerProvider;
  }

  @Override
  public CreateTreatmentUseCase get() {
    // The repository provider is asked before the alarm manager provider, so an exception from the
    // first stops the second from being queried.
    return provideCreateTreatmentsUseCase(module, treatmentsRepositoryProvider.get(), appAlarmManagerProvider.get());
  }

  public static UseCaseModule_ProvideCreateTreatmentsUseCaseFactory create(UseCaseModule module,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider) {
    return new UseCaseModule_ProvideCreateTreatmentsUseCaseFactory(module, treatmentsRepositoryProvider, appAlarmManagerProvider);
  }

  /**
   * Usable without any providers by code that already holds both dependencies. The module is
   * passed in explicitly because the method is static.
   */
  public static CreateTreatmentUseCase provideCreateTreatmentsUseCase(UseCaseModule module,
      TreatmentsRepository treatmentsRepository, IAppAlarmManager appAlarmManager) {
    return (CreateTreatmentUseCase) Preconditions.checkNotNullFromProvides(module.provideCreateTreatmentsUseCase(treatmentsRepository, appAlarmManager));
  }
}
