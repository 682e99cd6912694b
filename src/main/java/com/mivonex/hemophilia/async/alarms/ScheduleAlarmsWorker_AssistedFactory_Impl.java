/*
 * Implements the worker's assisted factory by forwarding the runtime Context and WorkerParameters
 * to ScheduleAlarmsWorker_Factory, which supplies the injected dependencies. Both static methods
 * wrap a fresh implementation in an InstanceFactory, so the provider returned always hands out
 * that one instance.
 */
package com.mivonex.hemophilia.async.alarms;

import dagger.internal.InstanceFactory;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class ScheduleAlarmsWorker_AssistedFactory_Impl implements ScheduleAlarmsWorker_AssistedFactory {
  private final ScheduleAlarmsWorker_Factory delegateFactory;

  ScheduleAlarmsWorker_AssistedFactory_Impl(ScheduleAlarmsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScheduleAlarmsWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  public static Provider<ScheduleAlarmsWorker_AssistedFactory> create(
      ScheduleAlarmsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleAlarmsWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same result as create(), but typed as the raw dagger.internal.Provider.
   */
  public static dagger.internal.Provider createFactoryProvider(
      ScheduleAlarmsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleAlarmsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
