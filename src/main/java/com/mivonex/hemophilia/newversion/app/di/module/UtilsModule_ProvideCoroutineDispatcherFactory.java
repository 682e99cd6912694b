/*
 * Exposes UtilsModule.provideCoroutineDispatcher as a Factory. Each get() calls the module again,
 * and the returned dispatcher must not be null.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UtilsModule_ProvideCoroutineDispatcherFactory implements Factory {
  private final UtilsModule module;

  public UtilsModule_ProvideCoroutineDispatcherFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
	public CoroutineDispatcher get() {
    return provideCoroutineDispatcher(module);
  }

  public static UtilsModule_ProvideCoroutineDispatcherFactory create(UtilsModule module) {
    return new UtilsModule_ProvideCoroutineDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideCoroutineDispatcher(UtilsModule instance) {
    // The module decides whether the same dispatcher is returned each time. This factory only
    // null-checks and casts it.
    return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(instance.provideCoroutineDispatcher());
  }
}
