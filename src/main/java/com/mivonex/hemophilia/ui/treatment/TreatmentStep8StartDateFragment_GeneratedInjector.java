/*
 * Declares one method through which an implementor injects a TreatmentStep8StartDateFragment's
 * members.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStep8StartDateFragment_GeneratedInjector {
  void injectTreatmentStep8StartDateFragment(
      TreatmentStep8StartDateFragment treatmentStep8StartDateFragment);
}
