/*
 * Lets the Hilt component fill a HistorialBleedFragment's injected fields, called from
 * Hilt_HistorialBleedFragment.inject.
 */
package com.mivonex.hemophilia.feed.fragment;

public interface HistorialBleedFragment_GeneratedInjector {
  void injectHistorialBleedFragment(HistorialBleedFragment historialBleedFragment);
}
