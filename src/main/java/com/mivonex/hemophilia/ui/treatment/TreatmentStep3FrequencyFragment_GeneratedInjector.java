/*
 * Declares one method through which an implementor injects a TreatmentStep3FrequencyFragment's
 * members.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStep3FrequencyFragment_GeneratedInjector {
  void injectTreatmentStep3FrequencyFragment(
      TreatmentStep3FrequencyFragment treatmentStep3FrequencyFragment);
}
