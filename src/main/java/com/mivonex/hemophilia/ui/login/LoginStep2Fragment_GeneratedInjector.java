/*
 * Declares the single method a dependency component calls to inject LoginStep2Fragment.
 */
package com.mivonex.hemophilia.ui.login;

public interface LoginStep2Fragment_GeneratedInjector {
  void injectLoginStep2Fragment(LoginStep2Fragment loginStep2Fragment);
}
