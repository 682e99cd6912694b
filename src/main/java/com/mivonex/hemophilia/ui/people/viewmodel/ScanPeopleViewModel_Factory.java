/*
 * Dagger factory for ScanPeopleViewModel. The create method wraps a users-repository provider, and
 * get resolves that provider and hands the repository to newInstance. newInstance calls the
 * constructor, so each call yields a new view model.
 */
package com.mivonex.hemophilia.ui.people.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.UsersRepository;

import javax.inject.Provider;

public final class ScanPeopleViewModel_Factory implements Factory<ScanPeopleViewModel> {
  private final Provider<UsersRepository> userRepositoryProvider;

  public ScanPeopleViewModel_Factory(Provider<UsersRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ScanPeopleViewModel get() {
    // The provider is read on every call, so an unscoped repository differs per view model.
    return newInstance(userRepositoryProvider.get());
  }

  public static ScanPeopleViewModel_Factory create(
      Provider<UsersRepository> userRepositoryProvider) {
    return new ScanPeopleViewModel_Factory(userRepositoryProvider);
  }

  public static ScanPeopleViewModel newInstance(UsersRepository userRepository) {
    return new ScanPeopleViewModel(userRepository);
  }
}
