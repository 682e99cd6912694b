/*
 * Supplies the injected preference store to the ask-refill fragment. The instance method asks the
 * provider for a value, and the static helper assigns it to the fragment's protected field.
 */
package com.mivonex.hemophilia.ui.inventory;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderRefillsAskRefillFragment_MembersInjector implements MembersInjector<OrderRefillsAskRefillFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public OrderRefillsAskRefillFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<OrderRefillsAskRefillFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new OrderRefillsAskRefillFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(OrderRefillsAskRefillFragment instance) {
    // Calls get on the provider per injection; whether the instance is shared depends on the
    // provider's binding.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(OrderRefillsAskRefillFragment instance,
      IPreferencesManager preferencesManager) {
    // The direct field write depends on the field being protected and this class sharing its
    // package.
    instance.preferencesManager = preferencesManager;
  }
}
