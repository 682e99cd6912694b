/*
 * Supplies an ILocalEventBus by resolving a Context and passing it to
 * UtilsModule.provideLocalEventBus. The result is null-checked, and every get() repeats the whole
 * call.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.broadcast.ILocalEventBus;

import javax.inject.Provider;

public final class UtilsModule_ProvideLocalEventBusFactory implements Factory {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideLocalEventBusFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
	public ILocalEventBus get() {
    // A fresh Context lookup happens per call. Whether callers share one bus depends on the module
    // or on whatever wraps this factory.
    return provideLocalEventBus(module, contextProvider.get());
  }

  public static UtilsModule_ProvideLocalEventBusFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideLocalEventBusFactory(module, contextProvider);
  }

  public static ILocalEventBus provideLocalEventBus(UtilsModule instance, Context context) {
    // A null from the module raises NullPointerException instead of being returned.
    return (ILocalEventBus) Preconditions.checkNotNullFromProvides(instance.provideLocalEventBus(context));
  }
}
