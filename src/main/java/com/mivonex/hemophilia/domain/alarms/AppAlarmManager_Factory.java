/*
 * Supplies AppAlarmManager instances for Dagger from providers of an Android Context, the platform
 * AlarmManager service and a coroutine dispatcher. get() resolves the three in that order and
 * passes them to newInstance, which calls the AppAlarmManager constructor.
 */
package com.mivonex.hemophilia.domain.alarms;

import dagger.internal.Factory;

import android.app.AlarmManager;
import android.content.Context;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppAlarmManager_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Stores the providers only; the AlarmManager and the other values are not fetched until get()
   * is called.
   */
  public AppAlarmManager_Factory(Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AppAlarmManager get() {
    return newInstance(contextProvider.get(), alarmManagerProvider.get(), dispatcherProvider.get());
  }

  public static AppAlarmManager_Factory create(Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AppAlarmManager_Factory(contextProvider, alarmManagerProvider, dispatcherProvider);
  }

  /**
   * Lets a caller pass its own Context, AlarmManager and dispatcher directly, bypassing the
   * providers.
   */
  public static AppAlarmManager newInstance(Context context, AlarmManager alarmManager,
      CoroutineDispatcher dispatcher) {
    return new AppAlarmManager(context, alarmManager, dispatcher);
  }
}
