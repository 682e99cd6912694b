/*
 * Contract a Dagger component implements so that Hilt_BaseBackActivity can inject a
 * BaseBackActivity.
 */
package com.mivonex.hemophilia.newversion.ui.base;

public interface BaseBackActivity_GeneratedInjector {
  void injectBaseBackActivity(BaseBackActivity baseBackActivity);
}
