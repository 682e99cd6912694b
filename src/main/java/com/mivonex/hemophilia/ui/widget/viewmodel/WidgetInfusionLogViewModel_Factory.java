/*
 * Builds WidgetInfusionLogViewModel instances from three providers. create only stores the
 * providers, so nothing is resolved until get() runs; get() then resolves each provider afresh and
 * passes the values to newInstance, which calls the constructor.
 */
package com.mivonex.hemophilia.ui.widget.viewmodel;

import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.utils.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WidgetInfusionLogViewModel_Factory implements Factory<WidgetInfusionLogViewModel> {
  private final Provider<TreatmentsRepository> treatmentsRepositoryProvider;

  private final Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider;

  private final Provider<PreferencesManager> sharedPreferencesManagerProvider;

  public WidgetInfusionLogViewModel_Factory(
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider,
      Provider<PreferencesManager> sharedPreferencesManagerProvider) {
    this.treatmentsRepositoryProvider = treatmentsRepositoryProvider;
    this.updateWidgetUseCaseProvider = updateWidgetUseCaseProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public WidgetInfusionLogViewModel get() {
    // Every call resolves all three providers and returns a new view model, so two calls give two
    // distinct instances that share whatever the providers return.
    return newInstance(treatmentsRepositoryProvider.get(), updateWidgetUseCaseProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static WidgetInfusionLogViewModel_Factory create(
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider,
      Provider<PreferencesManager> sharedPreferencesManagerProvider) {
    return new WidgetInfusionLogViewModel_Factory(treatmentsRepositoryProvider, updateWidgetUseCaseProvider, sharedPreferencesManagerProvider);
  }

  /**
   * The argument order (treatments repository, widget use case, preferences) must match the view
   * model constructor it calls; callers who already hold the values can use this without the
   * providers.
   */
  public static WidgetInfusionLogViewModel newInstance(TreatmentsRepository treatmentsRepository,
      UpdateWidgetUseCase updateWidgetUseCase, PreferencesManager sharedPreferencesManager) {
    return new WidgetInfusionLogViewModel(treatmentsRepository, updateWidgetUseCase, sharedPreferencesManager);
  }
}
