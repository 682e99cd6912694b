package com.mivonex.hemophilia.feed.activities;

/**
 * Hilt_HistorialActivity casts its component to this type to inject HistorialActivity.
 */
public interface HistorialActivity_GeneratedInjector {
  void injectHistorialActivity(HistorialActivity historialActivity);
}
