/*
 * Contract the component uses to inject dependencies into ResourcesActivity.
 */
package com.mivonex.hemophilia.ui.medicationResources.activity;

public interface ResourcesActivity_GeneratedInjector {
  void injectResourcesActivity(ResourcesActivity resourcesActivity);
}
