/*
 * Builds EditInfusionViewModel instances from seven providers: three repositories (health records,
 * treatments and feed), a widget-updating use case, a local event bus, an external coroutine scope
 * and a coroutine context. create wraps the providers in a factory. get draws one value from each
 * provider in a fixed order and passes them to newInstance, which forwards them unchanged to the
 * view model constructor. The parameter order of the constructor, create, newInstance and get has
 * to stay aligned, so adding or reordering a dependency means changing all four together.
 */
package com.mivonex.hemophilia.ui.infusion;

import dagger.internal.Factory;

import com.mivonex.hemophilia.broadcast.ILocalEventBus;
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase;
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.newversion.data.repository.NewFeedRepository;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class EditInfusionViewModel_Factory implements Factory {
  private final Provider<HealthRecordsRepository> repositoryProvider;

  private final Provider<TreatmentsRepository> treatmentsRepositoryProvider;

  private final Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider;

  private final Provider<NewFeedRepository> feedRepositoryProvider;

  private final Provider<ILocalEventBus> localEventBusProvider;

  /**
   * Supplies the scope passed to the view model as externalScope. It is kept separate from
   * coroutineContextProvider below, which supplies only a context.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public EditInfusionViewModel_Factory(Provider<HealthRecordsRepository> repositoryProvider,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider,
      Provider<NewFeedRepository> feedRepositoryProvider,
      Provider<ILocalEventBus> localEventBusProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.treatmentsRepositoryProvider = treatmentsRepositoryProvider;
    this.updateWidgetUseCaseProvider = updateWidgetUseCaseProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.localEventBusProvider = localEventBusProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  /**
   * Pulls a value from every provider on each call, so each new view model gets whatever the
   * providers yield at that moment. An exception from any provider stops construction before the
   * constructor runs.
   */
  @Override
  public EditInfusionViewModel get() {
    return newInstance(repositoryProvider.get(), treatmentsRepositoryProvider.get(), updateWidgetUseCaseProvider.get(), feedRepositoryProvider.get(), localEventBusProvider.get(), externalScopeProvider.get(), coroutineContextProvider.get());
  }

  public static EditInfusionViewModel_Factory create(
      Provider<HealthRecordsRepository> repositoryProvider,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider,
      Provider<NewFeedRepository> feedRepositoryProvider,
      Provider<ILocalEventBus> localEventBusProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new EditInfusionViewModel_Factory(repositoryProvider, treatmentsRepositoryProvider, updateWidgetUseCaseProvider, feedRepositoryProvider, localEventBusProvider, externalScopeProvider, coroutineContextProvider);
  }

  /**
   * Builds the view model from values already obtained, without touching any provider. get goes
   * through this method, so both paths share one constructor call.
   */
  public static EditInfusionViewModel newInstance(HealthRecordsRepository repository,
      TreatmentsRepository treatmentsRepository, UpdateWidgetUseCase updateWidgetUseCase,
      NewFeedRepository feedRepository, ILocalEventBus localEventBus,
      CoroutineScope externalScope, CoroutineContext coroutineContext) {
    return new EditInfusionViewModel(repository, treatmentsRepository, updateWidgetUseCase, feedRepository, localEventBus, externalScope, coroutineContext);
  }
}
