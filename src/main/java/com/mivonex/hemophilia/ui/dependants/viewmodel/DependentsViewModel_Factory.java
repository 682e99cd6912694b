/*
 * Dagger factory for DependentsViewModel: get draws a DeleteAccountUseCase from the held provider
 * and constructs the ViewModel through newInstance, while create wraps a provider in a new
 * factory.
 */
package com.mivonex.hemophilia.ui.dependants.viewmodel;

import com.mivonex.hemophilia.domain.account.DeleteAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DependentsViewModel_Factory implements Factory<DependentsViewModel> {
  private final Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

  public DependentsViewModel_Factory(Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider) {
    this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
  }

  @Override
  public DependentsViewModel get() {
    // Each call asks the provider again, so whether instances share one use case depends on that
    // binding's scope.
    return newInstance(deleteAccountUseCaseProvider.get());
  }

  public static DependentsViewModel_Factory create(
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider) {
    return new DependentsViewModel_Factory(deleteAccountUseCaseProvider);
  }

  public static DependentsViewModel newInstance(DeleteAccountUseCase deleteAccountUseCase) {
    return new DependentsViewModel(deleteAccountUseCase);
  }
}
