/*
 * Declares one method through which an implementor injects a TreatmentStep9LastFragment's members.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStep9LastFragment_GeneratedInjector {
  void injectTreatmentStep9LastFragment(TreatmentStep9LastFragment treatmentStep9LastFragment);
}
