/*
 * Contract through which the Hilt component fills an existing SettingsActivity's injected fields.
 */
package com.mivonex.hemophilia.ui.settings;

 public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
