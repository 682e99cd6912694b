/*
 * Builds DependentAccountViewModel instances from a LegacyRepository provider. create only wraps
 * the provider. get resolves a repository and passes it to newInstance, which calls the
 * constructor.
 */
package com.mivonex.hemophilia.ui.treatment.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.LegacyRepository;

import javax.inject.Provider;

public final class DependentAccountViewModel_Factory implements Factory {
  private final Provider<LegacyRepository> legacyRepositoryProvider;

  public DependentAccountViewModel_Factory(
      Provider<LegacyRepository> legacyRepositoryProvider) {
    this.legacyRepositoryProvider = legacyRepositoryProvider;
  }

  @Override
  public DependentAccountViewModel get() {
    // The provider is asked again on every call; whether the repository is shared depends on how
    // that provider is bound.
    return newInstance(legacyRepositoryProvider.get());
  }

  public static DependentAccountViewModel_Factory create(
      Provider<LegacyRepository> legacyRepositoryProvider) {
    return new DependentAccountViewModel_Factory(legacyRepositoryProvider);
  }

  public static DependentAccountViewModel newInstance(LegacyRepository legacyRepository) {
    return new DependentAccountViewModel(legacyRepository);
  }
}
