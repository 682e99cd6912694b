/*
 * Declares the hook through which Hilt injects dependencies into an InventoryNewActivity.
 */
package com.mivonex.hemophilia.ui.inventory;

public interface InventoryNewActivity_GeneratedInjector {
  void injectInventoryNewActivity(InventoryNewActivity inventoryNewActivity);
}
