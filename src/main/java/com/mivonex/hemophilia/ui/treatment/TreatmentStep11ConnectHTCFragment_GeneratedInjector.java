/*
 * Declares one method through which an implementor injects a TreatmentStep11ConnectHTCFragment's
 * members.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStep11ConnectHTCFragment_GeneratedInjector {
  void injectTreatmentStep11ConnectHTCFragment(
      TreatmentStep11ConnectHTCFragment treatmentStep11ConnectHTCFragment);
}
