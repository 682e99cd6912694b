/*
 * Declares the call that injects dependencies into a TreatmentsFragment.
 */
package com.mivonex.hemophilia.ui.treatment.fragments;

public interface TreatmentsFragment_GeneratedInjector {
  void injectTreatmentsFragment(TreatmentsFragment treatmentsFragment);
}
