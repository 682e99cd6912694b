/*
 * Builds EditAccountViewModel instances from five providers: the delete and update account use
 * cases, the widget update use case, the preferences manager and the treatments repository. get
 * pulls one value from each provider in constructor order and passes them to newInstance, which
 * calls the constructor. create and the constructor only store providers, so nothing is resolved
 * until get runs.
 */
package com.mivonex.hemophilia.ui.account.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.domain.account.DeleteAccountUseCase;
import com.mivonex.hemophilia.domain.account.UpdateAccountUseCase;
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.utils.PreferencesManager;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so callers depend on get's covariant EditAccountViewModel
 * return type.
 */
public final class EditAccountViewModel_Factory implements Factory {
  private final Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

  private final Provider<UpdateAccountUseCase> updateAccountUseCaseProvider;

  private final Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider;

  /**
   * Typed as the concrete PreferencesManager, not the IPreferencesManager interface that the
   * activity and fragment injectors use.
   */
  private final Provider<PreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<TreatmentsRepository> treatmentsRepositoryProvider;

  public EditAccountViewModel_Factory(Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<UpdateAccountUseCase> updateAccountUseCaseProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider,
      Provider<PreferencesManager> sharedPreferencesManagerProvider,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider) {
    this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
    this.updateAccountUseCaseProvider = updateAccountUseCaseProvider;
    this.updateWidgetUseCaseProvider = updateWidgetUseCaseProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.treatmentsRepositoryProvider = treatmentsRepositoryProvider;
  }

  @Override
  public EditAccountViewModel get() {
    // Each call resolves all five providers again and builds a new view model; it shares only what
    // the providers themselves scope.
    return newInstance(deleteAccountUseCaseProvider.get(), updateAccountUseCaseProvider.get(), updateWidgetUseCaseProvider.get(), sharedPreferencesManagerProvider.get(), treatmentsRepositoryProvider.get());
  }

  public static EditAccountViewModel_Factory create(
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<UpdateAccountUseCase> updateAccountUseCaseProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider,
      Provider<PreferencesManager> sharedPreferencesManagerProvider,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider) {
    return new EditAccountViewModel_Factory(deleteAccountUseCaseProvider, updateAccountUseCaseProvider, updateWidgetUseCaseProvider, sharedPreferencesManagerProvider, treatmentsRepositoryProvider);
  }

  /**
   * Static entry point that bypasses the providers; the argument order must match the
   * EditAccountViewModel constructor.
   */
  public static EditAccountViewModel newInstance(DeleteAccountUseCase deleteAccountUseCase,
      UpdateAccountUseCase updateAccountUseCase, UpdateWidgetUseCase updateWidgetUseCase,
      PreferencesManager sharedPreferencesManager, TreatmentsRepository treatmentsRepository) {
    return new EditAccountViewModel(deleteAccountUseCase, updateAccountUseCase, updateWidgetUseCase, sharedPreferencesManager, treatmentsRepository);
  }
}
