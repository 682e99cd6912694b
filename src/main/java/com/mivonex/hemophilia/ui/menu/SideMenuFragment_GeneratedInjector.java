/*
 * Lets the fragment's component fill a SideMenuFragment's injected fields.
 */
package com.mivonex.hemophilia.ui.menu;

public interface SideMenuFragment_GeneratedInjector {
  void injectSideMenuFragment(SideMenuFragment sideMenuFragment);
}
