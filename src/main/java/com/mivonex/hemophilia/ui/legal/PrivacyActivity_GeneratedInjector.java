package com.mivonex.hemophilia.ui.legal;

/**
 * Component entry point that Hilt_PrivacyActivity casts to and uses for field injection.
 */
public interface PrivacyActivity_GeneratedInjector {
  void injectPrivacyActivity(PrivacyActivity privacyActivity);
}
