/*
 * Declares the entry point that fills an EditInfusionActivity's injected members.
 */
package com.mivonex.hemophilia.ui.infusion;

public interface EditInfusionActivity_GeneratedInjector {
  void injectEditInfusionActivity(EditInfusionActivity editInfusionActivity);
}
