/*
 * Declares the single method a dependency component calls to inject LoginStepActivity.
 */
package com.mivonex.hemophilia.ui.login;

public interface LoginStepActivity_GeneratedInjector {
  void injectLoginStepActivity(LoginStepActivity loginStepActivity);
}
