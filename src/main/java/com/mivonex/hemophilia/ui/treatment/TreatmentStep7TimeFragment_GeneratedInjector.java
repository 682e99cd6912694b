/*
 * Declares one method through which an implementor injects a TreatmentStep7TimeFragment's members.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStep7TimeFragment_GeneratedInjector {
  void injectTreatmentStep7TimeFragment(TreatmentStep7TimeFragment treatmentStep7TimeFragment);
}
