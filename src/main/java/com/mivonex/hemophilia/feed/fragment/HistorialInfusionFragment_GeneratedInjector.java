/*
 * Lets the Hilt component fill a HistorialInfusionFragment's injected fields, called from
 * Hilt_HistorialInfusionFragment.inject.
 */
package com.mivonex.hemophilia.feed.fragment;

public interface HistorialInfusionFragment_GeneratedInjector {
  void injectHistorialInfusionFragment(HistorialInfusionFragment historialInfusionFragment);
}
