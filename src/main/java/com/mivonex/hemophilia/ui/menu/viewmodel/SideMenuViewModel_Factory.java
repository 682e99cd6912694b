/*
 * Builds SideMenuViewModel instances from an account repository and a preferences manager, each
 * taken from its own provider. get() asks both providers on every call and passes the results to
 * newInstance, so every call yields a new view model. newInstance on its own lets callers supply
 * the two dependencies directly.
 */
package com.mivonex.hemophilia.ui.menu.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class SideMenuViewModel_Factory implements Factory {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public SideMenuViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public SideMenuViewModel get() {
    return newInstance(accountRepositoryProvider.get(), preferencesManagerProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is fetched until get() runs.
   */
  public static SideMenuViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new SideMenuViewModel_Factory(accountRepositoryProvider, preferencesManagerProvider);
  }

  public static SideMenuViewModel newInstance(AccountRepository accountRepository,
      IPreferencesManager preferencesManager) {
    return new SideMenuViewModel(accountRepository, preferencesManager);
  }
}
