/*
 * Declares the method a generated component uses to inject this fragment.
 */
package com.mivonex.hemophilia.ui.inventory;

public interface OrderRefillsAddSupplierFragment_GeneratedInjector {
  void injectOrderRefillsAddSupplierFragment(
      OrderRefillsAddSupplierFragment orderRefillsAddSupplierFragment);
}
