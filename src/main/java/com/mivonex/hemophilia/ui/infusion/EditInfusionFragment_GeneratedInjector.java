/*
 * Declares the entry point that fills an EditInfusionFragment's injected members.
 */
package com.mivonex.hemophilia.ui.infusion;

public interface EditInfusionFragment_GeneratedInjector {
  void injectEditInfusionFragment(EditInfusionFragment editInfusionFragment);
}
