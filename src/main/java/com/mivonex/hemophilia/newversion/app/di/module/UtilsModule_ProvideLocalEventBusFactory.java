package com.mivonex.hemophilia.newversion.app.di.module;

import E3.b_2;
import E3.e_2;

import android.content.Context;

import com.mivonex.hemophilia.broadcast.ILocalEventBus;

import javax.inject.Provider;

/**
 * Supplies ILocalEventBus and needs only a Context.
 */
public final class UtilsModule_ProvideLocalEventBusFactory implements b_2 {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideLocalEventBusFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
	public ILocalEventBus get() {
    // The Context is fetched on each call. Whether callers share one bus is decided by the module,
    // not here.
    return provideLocalEventBus(module, contextProvider.get());
  }

  public static UtilsModule_ProvideLocalEventBusFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideLocalEventBusFactory(module, contextProvider);
  }

  public static ILocalEventBus provideLocalEventBus(UtilsModule instance, Context context) {
    return (ILocalEventBus) e_2.d(instance.provideLocalEventBus(context));
  }
}
