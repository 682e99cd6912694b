/*
 * Declares one method that hands a BaseNavigationActivity to the dependency injector to fill its
 * injected fields.
 */
package com.mivonex.hemophilia.ui;

public interface BaseNavigationActivity_GeneratedInjector {
  void injectBaseNavigationActivity(BaseNavigationActivity baseNavigationActivity);
}
