/*
 * Contract the component uses to inject dependencies into MedicationResourcesFragment.
 */
package com.mivonex.hemophilia.ui.medicationResources.fragment;

public interface MedicationResourcesFragment_GeneratedInjector {
  void injectMedicationResourcesFragment(MedicationResourcesFragment medicationResourcesFragment);
}
