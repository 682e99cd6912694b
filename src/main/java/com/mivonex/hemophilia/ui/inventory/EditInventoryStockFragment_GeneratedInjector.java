/*
 * Declares one method that takes an EditInventoryStockFragment to inject its dependencies.
 */
package com.mivonex.hemophilia.ui.inventory;

public interface EditInventoryStockFragment_GeneratedInjector {
  void injectEditInventoryStockFragment(EditInventoryStockFragment editInventoryStockFragment);
}
