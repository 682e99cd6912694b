/*
 * Contract a Dagger component implements so that Hilt_BaseActivity can inject a BaseActivity.
 */
package com.mivonex.hemophilia.newversion.ui.base;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
