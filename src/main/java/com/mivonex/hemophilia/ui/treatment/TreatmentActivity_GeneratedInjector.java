/*
 * Implemented by a component, which calls this method to set the activity's injected fields.
 */
package com.mivonex.hemophilia.ui.treatment;

/**
 * Hilt uses this to field-inject a TreatmentActivity.
 */
public interface TreatmentActivity_GeneratedInjector {
  void injectTreatmentActivity(TreatmentActivity treatmentActivity);
}
