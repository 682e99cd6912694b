/*
 * Declares the single method the activity component uses to inject an EditInventoryNewActivity.
 */
package com.mivonex.hemophilia.ui.inventory;

public interface EditInventoryNewActivity_GeneratedInjector {
  void injectEditInventoryNewActivity(EditInventoryNewActivity editInventoryNewActivity);
}
