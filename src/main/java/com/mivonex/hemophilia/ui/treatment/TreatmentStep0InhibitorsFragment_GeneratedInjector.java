/*
 * Declares one method through which an implementor injects a TreatmentStep0InhibitorsFragment's
 * members.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface TreatmentStep0InhibitorsFragment_GeneratedInjector {
  void injectTreatmentStep0InhibitorsFragment(TreatmentStep0InhibitorsFragment treatmentStep0InhibitorsFragment);
}
