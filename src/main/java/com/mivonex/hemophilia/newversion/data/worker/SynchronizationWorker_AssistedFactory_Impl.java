/*
 * Adapts SynchronizationWorker_Factory to the assisted-factory interface. The runtime Context and
 * WorkerParameters are passed straight through, while the delegate supplies every other
 * dependency.
 */
package com.mivonex.hemophilia.newversion.data.worker;

import dagger.internal.InstanceFactory;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class SynchronizationWorker_AssistedFactory_Impl implements SynchronizationWorker_AssistedFactory {
  private final SynchronizationWorker_Factory delegateFactory;

  SynchronizationWorker_AssistedFactory_Impl(SynchronizationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SynchronizationWorker create(Context context, WorkerParameters parameters) {
    // Each call builds a new worker through the delegate's get().
    return delegateFactory.get(context, parameters);
  }

  public static Provider<SynchronizationWorker_AssistedFactory> create(
      SynchronizationWorker_Factory delegateFactory) {
    // Both static creators wrap one new adapter in an InstanceFactory, so that provider returns
    // the same adapter every time. They differ only in the Provider type they return.
    return InstanceFactory.create(new SynchronizationWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SynchronizationWorker_AssistedFactory> createFactoryProvider(
      SynchronizationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SynchronizationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
