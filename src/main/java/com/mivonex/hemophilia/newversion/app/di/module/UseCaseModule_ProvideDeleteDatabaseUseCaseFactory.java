/*
 * Creates a DeleteDatabaseUseCase from an Android Context, fetched from its provider each time
 * get() runs and passed with the stored UseCaseModule to provideDeleteDatabaseUseCase. That method
 * must not return null, or Preconditions.checkNotNullFromProvides throws NullPointerException.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.domain.account.DeleteDatabaseUseCase;

import javax.inject.Provider;

public final class UseCaseModule_ProvideDeleteDatabaseUseCaseFactory implements Factory {
  private final UseCaseModule module;

  /**
   * The only dependency. Which Context it yields, application or otherwise, is set by whoever
   * supplies this provider.
   */
  private final Provider<Context> contextProvider;

  public UseCaseModule_ProvideDeleteDatabaseUseCaseFactory(UseCaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeleteDatabaseUseCase get() {
    return provideDeleteDatabaseUseCase(module, contextProvider.get());
  }

  public static UseCaseModule_ProvideDeleteDatabaseUseCaseFactory create(UseCaseModule module,
      Provider<Context> contextProvider) {
    return new UseCaseModule_ProvideDeleteDatabaseUseCaseFactory(module, contextProvider);
  }

  public static DeleteDatabaseUseCase provideDeleteDatabaseUseCase(UseCaseModule module,
      Context context) {
    return (DeleteDatabaseUseCase) Preconditions.checkNotNullFromProvides(module.provideDeleteDatabaseUseCase(context));
  }
}
