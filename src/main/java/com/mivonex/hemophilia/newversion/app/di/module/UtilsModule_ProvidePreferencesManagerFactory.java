package com.mivonex.hemophilia.newversion.app.di.module;

import E3.b_2;
import E3.e_2;

import android.content.Context;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

/**
 * A factory for {@link UtilsModule#providePreferencesManager(Context)}.
 */
public final class UtilsModule_ProvidePreferencesManagerFactory implements b_2 {
  /**
   * The module is kept so that every get() calls the same UtilsModule instance.
   */
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvidePreferencesManagerFactory(
      UtilsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IPreferencesManager get() {
    // The context is taken from its provider on each call, so the factory itself never holds one.
    return providePreferencesManager(module, contextProvider.get());
  }

  public static UtilsModule_ProvidePreferencesManagerFactory create(
      UtilsModule module, Provider<Context> contextProvider) {
    return new UtilsModule_ProvidePreferencesManagerFactory(module, contextProvider);
  }

  /**
   * This static path skips the providers. The module's result goes through e_2.d and then a cast,
   * so a value that is not an IPreferencesManager throws ClassCastException here.
   */
  public static IPreferencesManager providePreferencesManager(
      UtilsModule instance, Context context) {
    return (IPreferencesManager) e_2.d(instance.providePreferencesManager(context));
  }
}
