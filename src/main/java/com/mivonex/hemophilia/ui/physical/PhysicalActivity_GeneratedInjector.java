/*
 * Entry point that Hilt_PhysicalActivity.inject calls to fill a PhysicalActivity's dependencies.
 */
package com.mivonex.hemophilia.ui.physical;

public interface PhysicalActivity_GeneratedInjector {
  void injectPhysicalActivity(PhysicalActivity physicalActivity);
}
