/*
 * Builds AlarmLandingViewModel instances. get() pulls a TreatmentsRepository from its provider and
 * hands it to newInstance, which calls the constructor. create() only wraps a provider in a new
 * factory. newInstance lets a caller that already holds a repository skip the provider.
 */
package com.mivonex.hemophilia.ui.alarms.viewmodel;

import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlarmLandingViewModel_Factory implements Factory<AlarmLandingViewModel> {
  private final Provider<TreatmentsRepository> repositoryProvider;

  public AlarmLandingViewModel_Factory(Provider<TreatmentsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AlarmLandingViewModel get() {
    // A new view model is built on every get(). This factory caches nothing.
    return newInstance(repositoryProvider.get());
  }

  public static AlarmLandingViewModel_Factory create(
      Provider<TreatmentsRepository> repositoryProvider) {
    return new AlarmLandingViewModel_Factory(repositoryProvider);
  }

  public static AlarmLandingViewModel newInstance(TreatmentsRepository repository) {
    return new AlarmLandingViewModel(repository);
  }
}
