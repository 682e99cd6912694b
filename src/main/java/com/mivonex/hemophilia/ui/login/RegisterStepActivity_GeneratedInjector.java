/*
 * Declares the single call through which a RegisterStepActivity gets its injected fields.
 */
package com.mivonex.hemophilia.ui.login;

/**
 * Hilt uses this to field-inject a RegisterStepActivity.
 */
public interface RegisterStepActivity_GeneratedInjector {
  void injectRegisterStepActivity(RegisterStepActivity registerStepActivity);
}
