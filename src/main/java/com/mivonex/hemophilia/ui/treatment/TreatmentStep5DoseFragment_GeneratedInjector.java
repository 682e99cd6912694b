/*
 * Declares one method through which an implementor injects a TreatmentStep5DoseFragment's members.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStep5DoseFragment_GeneratedInjector {
  void injectTreatmentStep5DoseFragment(TreatmentStep5DoseFragment treatmentStep5DoseFragment);
}
