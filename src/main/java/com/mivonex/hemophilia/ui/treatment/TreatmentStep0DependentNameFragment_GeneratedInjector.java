/*
 * Holds a single method that takes the fragment whose fields are to be set, for the DI component
 * to implement.
 */
package com.mivonex.hemophilia.ui.treatment;

/**
 * Entry point the DI component calls to fill this fragment's injected fields.
 */
public interface TreatmentStep0DependentNameFragment_GeneratedInjector {
  void injectTreatmentStep0DependentNameFragment(TreatmentStep0DependentNameFragment treatmentStep0DependentNameFragment);
}
