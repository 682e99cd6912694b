/*
 * Builds TreatmentViewModel instances from twelve providers: four repositories, six create, update
 * and delete use cases for treatments and lab tests, a widget update use case and a preferences
 * manager. The constructor and create only store the providers, so nothing is resolved until get
 * runs. get asks every provider for a value and hands the values to newInstance, which calls the
 * TreatmentViewModel constructor with them in the same order.
 */
package com.mivonex.hemophilia.ui.treatment.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.domain.labtest.CreateLabTestUseCase;
import com.mivonex.hemophilia.domain.labtest.DeleteLabTestUseCase;
import com.mivonex.hemophilia.domain.labtest.UpdateLabTestUseCase;
import com.mivonex.hemophilia.domain.treatments.CreateTreatmentUseCase;
import com.mivonex.hemophilia.domain.treatments.DeleteTreatmentUseCase;
import com.mivonex.hemophilia.domain.treatments.UpdateTreatmentUseCase;
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase;
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository;
import com.mivonex.hemophilia.newversion.data.repository.LegacyRepository;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.newversion.data.repository.UsersRepository;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class TreatmentViewModel_Factory implements Factory {
  /**
   * The plain name repositoryProvider holds the TreatmentsRepository, unlike
   * repositoryLabTestProvider, which holds the LabTestRepository. Both come before the users and
   * legacy repositories in every parameter list.
   */
  private final Provider<TreatmentsRepository> repositoryProvider;

  private final Provider<LabTestRepository> repositoryLabTestProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<LegacyRepository> legacyRepositoryProvider;

  private final Provider<CreateTreatmentUseCase> createTreatmentsUseCaseProvider;

  /**
   * The treatment use cases are ordered create, delete, update, while the lab-test use cases below
   * are ordered create, update, delete. Every parameter list in this class keeps this mixed order.
   */
  private final Provider<DeleteTreatmentUseCase> deleteTreatmentUseCaseProvider;

  private final Provider<UpdateTreatmentUseCase> updateTreatmentUseCaseProvider;

  private final Provider<CreateLabTestUseCase> createLabTestUseCaseProvider;

  private final Provider<UpdateLabTestUseCase> updateLabTestUseCaseProvider;

  private final Provider<DeleteLabTestUseCase> deleteLabTestUseCaseProvider;

  /**
   * In every parameter list the widget use case comes after the lab-test use cases and before the
   * preferences manager.
   */
  private final Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider;

  /**
   * Supplies the IPreferencesManager, which is the last argument of both newInstance and the
   * TreatmentViewModel constructor.
   */
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  /**
   * Only stores the providers. Building the factory does not touch any repository, use case or
   * preferences manager.
   */
  public TreatmentViewModel_Factory(Provider<TreatmentsRepository> repositoryProvider,
      Provider<LabTestRepository> repositoryLabTestProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<LegacyRepository> legacyRepositoryProvider,
      Provider<CreateTreatmentUseCase> createTreatmentsUseCaseProvider,
      Provider<DeleteTreatmentUseCase> deleteTreatmentUseCaseProvider,
      Provider<UpdateTreatmentUseCase> updateTreatmentUseCaseProvider,
      Provider<CreateLabTestUseCase> createLabTestUseCaseProvider,
      Provider<UpdateLabTestUseCase> updateLabTestUseCaseProvider,
      Provider<DeleteLabTestUseCase> deleteLabTestUseCaseProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.repositoryLabTestProvider = repositoryLabTestProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.legacyRepositoryProvider = legacyRepositoryProvider;
    this.createTreatmentsUseCaseProvider = createTreatmentsUseCaseProvider;
    this.deleteTreatmentUseCaseProvider = deleteTreatmentUseCaseProvider;
    this.updateTreatmentUseCaseProvider = updateTreatmentUseCaseProvider;
    this.createLabTestUseCaseProvider = createLabTestUseCaseProvider;
    this.updateLabTestUseCaseProvider = updateLabTestUseCaseProvider;
    this.deleteLabTestUseCaseProvider = deleteLabTestUseCaseProvider;
    this.updateWidgetUseCaseProvider = updateWidgetUseCaseProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public TreatmentViewModel get() {
    // Resolves all twelve providers on every call, left to right, so each new ViewModel receives
    // whatever instance each provider returns at that moment. Whether two ViewModels share a
    // repository or use case depends on how that provider is bound. The arguments follow the same
    // order as the fields and the constructor parameters.
    return newInstance(repositoryProvider.get(), repositoryLabTestProvider.get(), usersRepositoryProvider.get(), legacyRepositoryProvider.get(), createTreatmentsUseCaseProvider.get(), deleteTreatmentUseCaseProvider.get(), updateTreatmentUseCaseProvider.get(), createLabTestUseCaseProvider.get(), updateLabTestUseCaseProvider.get(), deleteLabTestUseCaseProvider.get(), updateWidgetUseCaseProvider.get(), preferencesManagerProvider.get());
  }

  /**
   * Static entry point that returns a new factory over the same twelve providers. It adds no
   * caching and resolves nothing.
   */
  public static TreatmentViewModel_Factory create(Provider<TreatmentsRepository> repositoryProvider,
      Provider<LabTestRepository> repositoryLabTestProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<LegacyRepository> legacyRepositoryProvider,
      Provider<CreateTreatmentUseCase> createTreatmentsUseCaseProvider,
      Provider<DeleteTreatmentUseCase> deleteTreatmentUseCaseProvider,
      Provider<UpdateTreatmentUseCase> updateTreatmentUseCaseProvider,
      Provider<CreateLabTestUseCase> createLabTestUseCaseProvider,
      Provider<UpdateLabTestUseCase> updateLabTestUseCaseProvider,
      Provider<DeleteLabTestUseCase> deleteLabTestUseCaseProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new TreatmentViewModel_Factory(repositoryProvider, repositoryLabTestProvider, usersRepositoryProvider, legacyRepositoryProvider, createTreatmentsUseCaseProvider, deleteTreatmentUseCaseProvider, updateTreatmentUseCaseProvider, createLabTestUseCaseProvider, updateLabTestUseCaseProvider, deleteLabTestUseCaseProvider, updateWidgetUseCaseProvider, preferencesManagerProvider);
  }

  /**
   * Builds the ViewModel from dependencies that are already resolved, so a caller holding
   * instances can skip the providers. The arguments pass through unchanged and in the same order.
   */
  public static TreatmentViewModel newInstance(TreatmentsRepository repository,
      LabTestRepository repositoryLabTest, UsersRepository usersRepository,
      LegacyRepository legacyRepository, CreateTreatmentUseCase createTreatmentsUseCase,
      DeleteTreatmentUseCase deleteTreatmentUseCase, UpdateTreatmentUseCase updateTreatmentUseCase,
      CreateLabTestUseCase createLabTestUseCase, UpdateLabTestUseCase updateLabTestUseCase,
      DeleteLabTestUseCase deleteLabTestUseCase, UpdateWidgetUseCase updateWidgetUseCase,
      IPreferencesManager preferencesManager) {
    return new TreatmentViewModel(repository, repositoryLabTest, usersRepository, legacyRepository, createTreatmentsUseCase, deleteTreatmentUseCase, updateTreatmentUseCase, createLabTestUseCase, updateLabTestUseCase, deleteLabTestUseCase, updateWidgetUseCase, preferencesManager);
  }
}
