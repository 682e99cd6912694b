/*
 * Declares one method through which an implementor injects a TreatmentStep1_1ITIFragment's
 * members.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStep1_1ITIFragment_GeneratedInjector {
  void injectTreatmentStep1_1ITIFragment(TreatmentStep1_1ITIFragment treatmentStep1_1ITIFragment);
}
