package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.newversion.data.source.network_migration.MivonexApi;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

/**
 * Builds a MivonexApi from the module each time get() runs. This class holds only the module
 * and two providers and keeps no built instance.
 */
public final class DataModule_ProvideMivonexApiFactory implements Factory {
  private final DataModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public DataModule_ProvideMivonexApiFactory(
      DataModule module,
      Provider<Context> appContextProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public MivonexApi get() {
    // Both providers are resolved on every call, left to right: the context first, then the
    // preferences manager.
    return provideMivonexApi(module, appContextProvider.get(), preferencesManagerProvider.get());
  }

  public static DataModule_ProvideMivonexApiFactory create(
      DataModule module,
      Provider<Context> appContextProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new DataModule_ProvideMivonexApiFactory(
        module, appContextProvider, preferencesManagerProvider);
  }

  /**
   * Static entry point for callers that already hold the context and preferences. The cast throws
   * ClassCastException if Preconditions.checkNotNullFromProvides hands back anything other than a MivonexApi.
   */
  public static MivonexApi provideMivonexApi(
      DataModule module, Context appContext, IPreferencesManager preferencesManager) {
    return (MivonexApi) Preconditions.checkNotNullFromProvides(module.provideMivonexApi(appContext, preferencesManager));
  }
}
