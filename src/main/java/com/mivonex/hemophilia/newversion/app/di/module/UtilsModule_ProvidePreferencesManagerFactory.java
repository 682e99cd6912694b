package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

/**
 * A factory for {@link UtilsModule#providePreferencesManager(Context)}.
 */
public final class UtilsModule_ProvidePreferencesManagerFactory implements Factory {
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
   * This static path skips the providers. The module's result goes through Preconditions.checkNotNullFromProvides and then a cast,
   * so a value that is not an IPreferencesManager throws ClassCastException here.
   */
  public static IPreferencesManager providePreferencesManager(
      UtilsModule instance, Context context) {
    return (IPreferencesManager) Preconditions.checkNotNullFromProvides(instance.providePreferencesManager(context));
  }
}
