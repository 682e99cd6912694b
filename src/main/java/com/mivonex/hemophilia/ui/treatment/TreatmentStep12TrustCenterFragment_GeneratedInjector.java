/*
 * Declares one method through which an implementor injects a TreatmentStep12TrustCenterFragment's
 * members.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStep12TrustCenterFragment_GeneratedInjector {
  void injectTreatmentStep12TrustCenterFragment(
      TreatmentStep12TrustCenterFragment treatmentStep12TrustCenterFragment);
}
