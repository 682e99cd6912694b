/*
 * Declares one method through which an implementor injects the members of a
 * TreatmentStep10AddAnotherDependantFragment.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStep10AddAnotherDependantFragment_GeneratedInjector {
  void injectTreatmentStep10AddAnotherDependantFragment(
      TreatmentStep10AddAnotherDependantFragment treatmentStep10AddAnotherDependantFragment);
}
