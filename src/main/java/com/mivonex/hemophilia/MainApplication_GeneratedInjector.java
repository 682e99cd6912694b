/*
 * The application component implements this type, which exposes the single call that fills
 * MainApplication's fields.
 */
package com.mivonex.hemophilia;

/**
 * Injection entry point for MainApplication; Hilt_MainApplication casts generatedComponent() to
 * this type.
 */
public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
