/*
 * Holds a provider of the HiltWorkerFactory and writes its value into MainApplication's
 * workerFactory field. injectMembers takes one value from the provider on each call. The static
 * injectWorkerFactory lets generated component code set the field without creating an injector.
 */
package com.mivonex.hemophilia;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainApplication's injected workerFactory field by direct assignment, so that field cannot
 * be private.
 */
public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public MainApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<MainApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new MainApplication_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // The provider is asked at each injection, so how often a new factory is made depends on how
    // the provider is scoped.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(MainApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
