/*
 * Declares the call that injects dependencies into an EditTreatmentFragment.
 */
package com.mivonex.hemophilia.ui.treatment.fragments;

public interface EditTreatmentFragment_GeneratedInjector {
  void injectEditTreatmentFragment(EditTreatmentFragment editTreatmentFragment);
}
