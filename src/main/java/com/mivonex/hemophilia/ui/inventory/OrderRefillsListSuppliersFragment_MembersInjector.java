/*
 * Dagger members injector that fills the preferencesManager field of
 * OrderRefillsListSuppliersFragment from a Provider.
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
public final class OrderRefillsListSuppliersFragment_MembersInjector implements MembersInjector<OrderRefillsListSuppliersFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public OrderRefillsListSuppliersFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<OrderRefillsListSuppliersFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new OrderRefillsListSuppliersFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(OrderRefillsListSuppliersFragment instance) {
    // get() is called once for each injected instance; whether the same object comes back each
    // time depends on the provider's binding.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(OrderRefillsListSuppliersFragment instance,
      IPreferencesManager preferencesManager) {
    // Writes the field directly, which works because the field is protected and this class is in
    // the same package.
    instance.preferencesManager = preferencesManager;
  }
}
