/*
 * Contract a Dagger component implements so that Hilt_BaseFragment can inject a BaseFragment.
 */
package com.mivonex.hemophilia.newversion.ui.base;

public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
