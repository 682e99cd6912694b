/*
 * Dagger members injector that fills the preferencesManager field of
 * OrderRefillsSupplierDetailsFragment from a Provider.
 */
package com.mivonex.hemophilia.ui.inventory;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderRefillsSupplierDetailsFragment_MembersInjector implements MembersInjector<OrderRefillsSupplierDetailsFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public OrderRefillsSupplierDetailsFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<OrderRefillsSupplierDetailsFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new OrderRefillsSupplierDetailsFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(OrderRefillsSupplierDetailsFragment instance) {
    // get() is called once for each injected instance; whether the same object comes back each
    // time depends on the provider's binding.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(OrderRefillsSupplierDetailsFragment instance,
      IPreferencesManager preferencesManager) {
    // Writes the field directly, which works because the field is protected and this class is in
    // the same package.
    instance.preferencesManager = preferencesManager;
  }
}
