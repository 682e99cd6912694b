/*
 * Declares one method through which an implementor injects a TreatmentStep6DailyDoseFragment's
 * members.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStep6DailyDoseFragment_GeneratedInjector {
  void injectTreatmentStep6DailyDoseFragment(
      TreatmentStep6DailyDoseFragment treatmentStep6DailyDoseFragment);
}
