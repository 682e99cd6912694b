/*
 * Declares the single call a component offers for injecting a BaseWizardProgressActivity.
 */
package com.mivonex.hemophilia.ui;

public interface BaseWizardProgressActivity_GeneratedInjector {
  void injectBaseWizardProgressActivity(BaseWizardProgressActivity baseWizardProgressActivity);
}
