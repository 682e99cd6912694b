/*
 * Dagger members injector that sets the fragment's preferencesManager field. It does so either
 * from a provider in injectMembers or directly through the static injectPreferencesManager.
 */
package com.mivonex.hemophilia.ui.feed.fragment;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternalActionsViewPagerFragment_MembersInjector implements MembersInjector<InternalActionsViewPagerFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;
  
  public InternalActionsViewPagerFragment_MembersInjector(Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }
  
  public static MembersInjector<InternalActionsViewPagerFragment> create(Provider<IPreferencesManager> provider) {
    return new InternalActionsViewPagerFragment_MembersInjector(provider);
  }
  
  public static void injectPreferencesManager(InternalActionsViewPagerFragment fragment, IPreferencesManager preferencesManager) {
    fragment.preferencesManager = preferencesManager;
  }
  
  @Override
  public void injectMembers(InternalActionsViewPagerFragment fragment) {
    // Asks the provider on each call, so the binding's scope decides whether the fragment gets a
    // shared instance or a new one.
    injectPreferencesManager(fragment, this.preferencesManagerProvider.get());
  }
}
