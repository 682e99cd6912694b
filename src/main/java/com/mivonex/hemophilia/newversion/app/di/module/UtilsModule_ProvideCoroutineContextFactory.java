/*
 * Exposes UtilsModule.provideCoroutineContext as a Factory. get() asks the module on every call
 * and null-checks the CoroutineContext it returns.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.coroutines.CoroutineContext;

public final class UtilsModule_ProvideCoroutineContextFactory implements Factory {
  private final UtilsModule module;

  public UtilsModule_ProvideCoroutineContextFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
	public CoroutineContext get() {
    return provideCoroutineContext(module);
  }

  public static UtilsModule_ProvideCoroutineContextFactory create(UtilsModule module) {
    return new UtilsModule_ProvideCoroutineContextFactory(module);
  }

  /**
   * The module alone decides which context is returned. A null result raises NullPointerException.
   */
  public static CoroutineContext provideCoroutineContext(UtilsModule instance) {
    return (CoroutineContext) Preconditions.checkNotNullFromProvides(instance.provideCoroutineContext());
  }
}
