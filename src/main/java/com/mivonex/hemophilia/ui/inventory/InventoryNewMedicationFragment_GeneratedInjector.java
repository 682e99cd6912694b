/*
 * Declares the injection entry point for InventoryNewMedicationFragment.
 */
package com.mivonex.hemophilia.ui.inventory;

public interface InventoryNewMedicationFragment_GeneratedInjector {
  void injectInventoryNewMedicationFragment(InventoryNewMedicationFragment inventoryNewMedicationFragment);
}
