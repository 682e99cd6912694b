/*
 * Supplies DeleteDatabaseUseCase instances whose only dependency is an Android Context; get()
 * resolves the context provider and builds a new use case through newInstance.
 */
package com.mivonex.hemophilia.domain.account;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class DeleteDatabaseUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public DeleteDatabaseUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeleteDatabaseUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static DeleteDatabaseUseCase_Factory create(Provider<Context> contextProvider) {
    return new DeleteDatabaseUseCase_Factory(contextProvider);
  }

  /**
   * Builds the use case from a Context the caller already holds, without a provider.
   */
  public static DeleteDatabaseUseCase newInstance(Context context) {
    return new DeleteDatabaseUseCase(context);
  }
}
