/*
 * Injection entry point the Hilt component is cast to in inject.
 */
package com.mivonex.hemophilia.ui.common;

public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
