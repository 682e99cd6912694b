/*
 * Builds CreateTreatmentUseCase objects for Dagger from three providers: a treatments repository,
 * an app alarm manager and a coroutine dispatcher. The providers are stored once, in the
 * constructor. Each get() call asks all three providers again and passes their values to
 * newInstance, which calls the use case constructor.
 */
package com.mivonex.hemophilia.domain.treatments;

import dagger.internal.Factory;

import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements the raw Factory type, so the get() override can return CreateTreatmentUseCase
 * directly.
 */
public final class CreateTreatmentUseCase_Factory implements Factory {
  private final Provider<TreatmentsRepository> repositoryProvider;

  private final Provider<IAppAlarmManager> appAlarmManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CreateTreatmentUseCase_Factory(Provider<TreatmentsRepository> repositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appAlarmManagerProvider = appAlarmManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CreateTreatmentUseCase get() {
    // Whether two results share a dependency depends only on how each provider is scoped.
    return newInstance(repositoryProvider.get(), appAlarmManagerProvider.get(), dispatcherProvider.get());
  }

  public static CreateTreatmentUseCase_Factory create(
      Provider<TreatmentsRepository> repositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CreateTreatmentUseCase_Factory(repositoryProvider, appAlarmManagerProvider, dispatcherProvider);
  }

  /**
   * Lets callers that already hold the three dependencies skip the providers.
   */
  public static CreateTreatmentUseCase newInstance(TreatmentsRepository repository,
      IAppAlarmManager appAlarmManager, CoroutineDispatcher dispatcher) {
    return new CreateTreatmentUseCase(repository, appAlarmManager, dispatcher);
  }
}
