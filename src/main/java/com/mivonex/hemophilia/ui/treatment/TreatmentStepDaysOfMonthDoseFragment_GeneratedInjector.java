/*
 * Declares one method through which an implementor injects the members of a
 * TreatmentStepDaysOfMonthDoseFragment.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStepDaysOfMonthDoseFragment_GeneratedInjector {
  void injectTreatmentStepDaysOfMonthDoseFragment(
      TreatmentStepDaysOfMonthDoseFragment treatmentStepDaysOfMonthDoseFragment);
}
