/*
 * Dagger factory for PreferencesManager: get() pulls a Context from the provider and passes it to
 * newInstance, which constructs a new PreferencesManager, so every call yields a fresh instance
 * rather than a shared one.
 */
package com.mivonex.hemophilia.utils;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesManager_Factory implements Factory<PreferencesManager> {
  private final Provider<Context> appContextProvider;

  public PreferencesManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PreferencesManager get() {
    return newInstance(appContextProvider.get());
  }

  public static PreferencesManager_Factory create(Provider<Context> provider) {
    return new PreferencesManager_Factory(provider);
  }

  public static PreferencesManager newInstance(Context context) {
    return new PreferencesManager(context);
  }
}
