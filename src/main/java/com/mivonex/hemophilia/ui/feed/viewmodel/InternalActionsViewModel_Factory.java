/*
 * Builds InternalActionsViewModel instances from three providers: a treatments repository, a
 * legacy network data source and a use case that prioritizes treatments. The graph gets a factory
 * through create. Each call to get takes a fresh value from every provider and passes them to
 * newInstance, which calls the view model constructor with the arguments in the same order.
 */
package com.mivonex.hemophilia.ui.feed.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.domain.alarms.PrioritizeTreatmentsUseCase;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

public final class InternalActionsViewModel_Factory implements Factory {
  private final Provider<TreatmentsRepository> repositoryProvider;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<PrioritizeTreatmentsUseCase> useCaseProvider;

  public InternalActionsViewModel_Factory(Provider<TreatmentsRepository> repositoryProvider,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<PrioritizeTreatmentsUseCase> useCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * Every call asks all three providers again, so whether instances are shared depends on how
   * those providers are scoped. A provider that throws makes get throw before any view model is
   * built.
   */
  @Override
  public InternalActionsViewModel get() {
    return newInstance(repositoryProvider.get(), networkDataSourceProvider.get(), useCaseProvider.get());
  }

  public static InternalActionsViewModel_Factory create(
      Provider<TreatmentsRepository> repositoryProvider,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<PrioritizeTreatmentsUseCase> useCaseProvider) {
    return new InternalActionsViewModel_Factory(repositoryProvider, networkDataSourceProvider, useCaseProvider);
  }

  public static InternalActionsViewModel newInstance(TreatmentsRepository repository,
      ILegacyNetworkDataSource networkDataSource, PrioritizeTreatmentsUseCase useCase) {
    return new InternalActionsViewModel(repository, networkDataSource, useCase);
  }
}
