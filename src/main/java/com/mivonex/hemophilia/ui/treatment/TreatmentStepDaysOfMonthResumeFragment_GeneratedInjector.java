/*
 * Declares one method through which an implementor injects the members of a
 * TreatmentStepDaysOfMonthResumeFragment.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStepDaysOfMonthResumeFragment_GeneratedInjector {
  void injectTreatmentStepDaysOfMonthResumeFragment(
      TreatmentStepDaysOfMonthResumeFragment treatmentStepDaysOfMonthResumeFragment);
}
