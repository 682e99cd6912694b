/*
 * Declares one method through which an implementor injects a TreatmentStep8_2LabDateFragment's
 * members.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStep8_2LabDateFragment_GeneratedInjector {
  void injectTreatmentStep8_2LabDateFragment(
      TreatmentStep8_2LabDateFragment treatmentStep8_2LabDateFragment);
}
