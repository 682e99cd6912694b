package com.mivonex.hemophilia.ui.legal;

/**
 * Component entry point that Hilt_TermsOfUseActivity uses to inject TermsOfUseActivity.
 */
public interface TermsOfUseActivity_GeneratedInjector {
  void injectTermsOfUseActivity(TermsOfUseActivity termsOfUseActivity);
}
