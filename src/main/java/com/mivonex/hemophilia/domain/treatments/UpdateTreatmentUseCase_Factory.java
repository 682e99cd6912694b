/*
 * Produces UpdateTreatmentUseCase objects for Dagger. It holds the same three providers as the
 * create and delete factories: repository, alarm manager and dispatcher. On every get() it
 * resolves them in constructor order and hands the values to newInstance. newInstance is the only
 * place that calls the use case constructor.
 */
package com.mivonex.hemophilia.domain.treatments;

import dagger.internal.Factory;

import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Because Factory is used raw, get() is free to narrow its return type to UpdateTreatmentUseCase.
 */
public final class UpdateTreatmentUseCase_Factory implements Factory {
  private final Provider<TreatmentsRepository> repositoryProvider;

  private final Provider<IAppAlarmManager> appAlarmManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UpdateTreatmentUseCase_Factory(Provider<TreatmentsRepository> repositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appAlarmManagerProvider = appAlarmManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateTreatmentUseCase get() {
    // A new use case is made on each call, and every provider is asked again.
    return newInstance(repositoryProvider.get(), appAlarmManagerProvider.get(), dispatcherProvider.get());
  }

  public static UpdateTreatmentUseCase_Factory create(
      Provider<TreatmentsRepository> repositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UpdateTreatmentUseCase_Factory(repositoryProvider, appAlarmManagerProvider, dispatcherProvider);
  }

  /**
   * Builds the use case directly from dependencies the caller already has.
   */
  public static UpdateTreatmentUseCase newInstance(TreatmentsRepository repository,
      IAppAlarmManager appAlarmManager, CoroutineDispatcher dispatcher) {
    return new UpdateTreatmentUseCase(repository, appAlarmManager, dispatcher);
  }
}
