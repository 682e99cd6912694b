/*
 * Produces DeleteTreatmentUseCase objects by pulling a TreatmentsRepository and an
 * IAppAlarmManager from their providers on each get() call and forwarding them, with the stored
 * UseCaseModule, to provideDeleteTreatmentsUseCase. Its dependency list matches the
 * create-treatment factory in this package. As there, Preconditions.checkNotNullFromProvides turns
 * a null result from the module into a NullPointerException.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager;
import com.mivonex.hemophilia.domain.treatments.DeleteTreatmentUseCase;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;

import javax.inject.Provider;

public final class UseCaseModule_ProvideDeleteTreatmentsUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<TreatmentsRepository> treatmentsRepositoryProvider;

  private final Provider<IAppAlarmManager> appAlarmManagerProvider;

  public UseCaseModule_ProvideDeleteTreatmentsUseCaseFactory(UseCaseModule module,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider) {
    this.module = module;
    this.treatmentsRepositoryProvider = treatmentsRepositoryProvider;
    this.appAlarmManagerProvider = appAlarmManagerProvider;
  }

  @Override
  public DeleteTreatmentUseCase get() {
    // By Java's left-to-right argument order, the repository is fetched first and then the alarm
    // manager. Nothing is kept between calls, so every get() reruns both providers and the module
    // method.
    return provideDeleteTreatmentsUseCase(module, treatmentsRepositoryProvider.get(), appAlarmManagerProvider.get());
  }

  public static UseCaseModule_ProvideDeleteTreatmentsUseCaseFactory create(UseCaseModule module,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider) {
    return new UseCaseModule_ProvideDeleteTreatmentsUseCaseFactory(module, treatmentsRepositoryProvider, appAlarmManagerProvider);
  }

  public static DeleteTreatmentUseCase provideDeleteTreatmentsUseCase(UseCaseModule module,
      TreatmentsRepository treatmentsRepository, IAppAlarmManager appAlarmManager) {
    return (DeleteTreatmentUseCase) Preconditions.checkNotNullFromProvides(module.provideDeleteTreatmentsUseCase(treatmentsRepository, appAlarmManager));
  }
}
