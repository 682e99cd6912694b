/*
 * Declares the hook through which Hilt injects dependencies into an EditInventoryWarningFragment.
 */
package com.mivonex.hemophilia.ui.inventory;

public interface EditInventoryWarningFragment_GeneratedInjector {
  void injectEditInventoryWarningFragment(EditInventoryWarningFragment editInventoryWarningFragment);
}
