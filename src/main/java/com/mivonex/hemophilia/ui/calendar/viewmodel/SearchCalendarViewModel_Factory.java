/*
 * Dagger factory for SearchCalendarViewModel, which pairs a health-records repository with a use
 * case passed to the view model's constructor. It stores providers rather than instances, so
 * nothing is resolved until get(). Each get() asks both providers once and builds a new view
 * model. create() returns a new factory on every call. newInstance builds a view model directly
 * from objects the caller has already resolved.
 */
package com.mivonex.hemophilia.ui.calendar.viewmodel;

import com.mivonex.hemophilia.domain.healthrecords.GetAllHealthRecordsToLocalUseCase;
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCalendarViewModel_Factory implements Factory<SearchCalendarViewModel> {
  private final Provider<HealthRecordsRepository> healthRecordsRepositoryProvider;

  private final Provider<GetAllHealthRecordsToLocalUseCase> getAllHealthRecordsToLocalUseCaseProvider;

  public SearchCalendarViewModel_Factory(
      Provider<HealthRecordsRepository> healthRecordsRepositoryProvider,
      Provider<GetAllHealthRecordsToLocalUseCase> getAllHealthRecordsToLocalUseCaseProvider) {
    this.healthRecordsRepositoryProvider = healthRecordsRepositoryProvider;
    this.getAllHealthRecordsToLocalUseCaseProvider = getAllHealthRecordsToLocalUseCaseProvider;
  }

  @Override
  public SearchCalendarViewModel get() {
    // The repository provider is queried before the use-case provider, matching the constructor's
    // parameter order.
    return newInstance(healthRecordsRepositoryProvider.get(), getAllHealthRecordsToLocalUseCaseProvider.get());
  }

  public static SearchCalendarViewModel_Factory create(
      Provider<HealthRecordsRepository> healthRecordsRepositoryProvider,
      Provider<GetAllHealthRecordsToLocalUseCase> getAllHealthRecordsToLocalUseCaseProvider) {
    return new SearchCalendarViewModel_Factory(healthRecordsRepositoryProvider, getAllHealthRecordsToLocalUseCaseProvider);
  }

  public static SearchCalendarViewModel newInstance(HealthRecordsRepository healthRecordsRepository,
      GetAllHealthRecordsToLocalUseCase getAllHealthRecordsToLocalUseCase) {
    return new SearchCalendarViewModel(healthRecordsRepository, getAllHealthRecordsToLocalUseCase);
  }
}
