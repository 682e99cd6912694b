/*
 * Declares the method that injects an OrderRefillsListSuppliersFragment's dependencies.
 */
package com.mivonex.hemophilia.ui.inventory;

public interface OrderRefillsListSuppliersFragment_GeneratedInjector {
  void injectOrderRefillsListSuppliersFragment(
      OrderRefillsListSuppliersFragment orderRefillsListSuppliersFragment);
}
