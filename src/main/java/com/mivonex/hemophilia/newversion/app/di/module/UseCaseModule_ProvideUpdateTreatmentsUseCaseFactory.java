/*
 * Supplies UpdateTreatmentUseCase from a treatments repository and an app alarm manager. Both are
 * resolved through providers on each get() and passed to
 * UseCaseModule.provideUpdateTreatmentsUseCase. Nothing is cached, so each call produces whatever
 * the module returns for that pair.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager;
import com.mivonex.hemophilia.domain.treatments.UpdateTreatmentUseCase;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;

import javax.inject.Provider;

public final class UseCaseModule_ProvideUpdateTreatmentsUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<TreatmentsRepository> treatmentsRepositoryProvider;

  private final Provider<IAppAlarmManager> appAlarmManagerProvider;

  /**
   * Stores both providers without resolving them, so their bindings are first used at get().
   */
  public UseCaseModule_ProvideUpdateTreatmentsUseCaseFactory(UseCaseModule module,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider) {
    this.module = module;
    this.treatmentsRepositoryProvider = treatmentsRepositoryProvider;
    this.appAlarmManagerProvider = appAlarmManagerProvider;
  }

  @Override
	public UpdateTreatmentUseCase get() {
    // The repository is resolved before the alarm manager. If the repository provider throws, the
    // alarm manager provider is never called.
    return provideUpdateTreatmentsUseCase(module, treatmentsRepositoryProvider.get(), appAlarmManagerProvider.get());
  }

  public static UseCaseModule_ProvideUpdateTreatmentsUseCaseFactory create(UseCaseModule module,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider) {
    return new UseCaseModule_ProvideUpdateTreatmentsUseCaseFactory(module, treatmentsRepositoryProvider, appAlarmManagerProvider);
  }

  public static UpdateTreatmentUseCase provideUpdateTreatmentsUseCase(UseCaseModule instance,
      TreatmentsRepository treatmentsRepository, IAppAlarmManager appAlarmManager) {
    // A null from the module raises NullPointerException rather than being returned.
    return (UpdateTreatmentUseCase) Preconditions.checkNotNullFromProvides(instance.provideUpdateTreatmentsUseCase(treatmentsRepository, appAlarmManager));
  }
}
