/*
 * Declares the injection entry point for OrderRefillsActivity.
 */
package com.mivonex.hemophilia.ui.inventory;

public interface OrderRefillsActivity_GeneratedInjector {
  void injectOrderRefillsActivity(OrderRefillsActivity orderRefillsActivity);
}
