/*
 * Declares the single injection entry point that fills a SplashActivity's injected members.
 */
package com.mivonex.hemophilia.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
