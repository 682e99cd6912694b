/*
 * Declares the single method the activity component uses to inject an InjectionSiteActivity.
 */
package com.mivonex.hemophilia.ui.injectionSite;

public interface InjectionSiteActivity_GeneratedInjector {
  void injectInjectionSiteActivity(InjectionSiteActivity injectionSiteActivity);
}
