/*
 * Declares the method that injects an OrderRefillsSupplierDetailsFragment's dependencies.
 */
package com.mivonex.hemophilia.ui.inventory;

public interface OrderRefillsSupplierDetailsFragment_GeneratedInjector {
  void injectOrderRefillsSupplierDetailsFragment(
      OrderRefillsSupplierDetailsFragment orderRefillsSupplierDetailsFragment);
}
