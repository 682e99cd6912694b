/*
 * Declares one method through which an implementor injects a TreatmentStep2MedicationFragment's
 * members.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStep2MedicationFragment_GeneratedInjector {
  void injectTreatmentStep2MedicationFragment(
      TreatmentStep2MedicationFragment treatmentStep2MedicationFragment);
}
