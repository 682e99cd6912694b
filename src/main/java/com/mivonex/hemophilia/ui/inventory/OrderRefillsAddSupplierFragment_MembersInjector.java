/*
 * Supplies the injected preference store to the add-supplier fragment. The instance method asks
 * the provider for a value, and the static helper assigns it directly to the fragment's field.
 */
package com.mivonex.hemophilia.ui.inventory;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderRefillsAddSupplierFragment_MembersInjector implements MembersInjector<OrderRefillsAddSupplierFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public OrderRefillsAddSupplierFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<OrderRefillsAddSupplierFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new OrderRefillsAddSupplierFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(OrderRefillsAddSupplierFragment instance) {
    // Calls get on the provider for each injected fragment; whether the instance is shared depends
    // on how the provider is bound.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(OrderRefillsAddSupplierFragment instance,
      IPreferencesManager preferencesManager) {
    // The direct assignment works because the field is protected and this class is in the same
    // package.
    instance.preferencesManager = preferencesManager;
  }
}
