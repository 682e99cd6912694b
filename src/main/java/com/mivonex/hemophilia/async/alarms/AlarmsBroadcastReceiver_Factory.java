/*
 * Creates AlarmsBroadcastReceiver instances for Dagger and fills in their dependencies. The five
 * providers are stored at construction. get() builds a bare receiver with newInstance(), then
 * passes one value from each provider to the matching static setter of
 * AlarmsBroadcastReceiver_MembersInjector, so construction and field injection share one path with
 * the members injector. create() is a static shorthand for the constructor. newInstance() only
 * calls the no-argument constructor, so every injected field stays unset until the setters run.
 */
package com.mivonex.hemophilia.async.alarms;

import dagger.internal.Factory;

import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class AlarmsBroadcastReceiver_Factory implements Factory {
  private final Provider<AppAlarmManager> appAlarmManagerProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<NotificationDisplayer> notificationDisplayerProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider;

  public AlarmsBroadcastReceiver_Factory(Provider<AppAlarmManager> appAlarmManagerProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<NotificationDisplayer> notificationDisplayerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider) {
    this.appAlarmManagerProvider = appAlarmManagerProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.notificationDisplayerProvider = notificationDisplayerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.updateWidgetUseCaseProvider = updateWidgetUseCaseProvider;
  }

  @Override
  public AlarmsBroadcastReceiver get() {
    // The fields are assigned only after construction, so the receiver's constructor must not rely
    // on any of them.
    AlarmsBroadcastReceiver instance = newInstance();
    // Each get() asks every provider again; whether that yields a new or a shared object depends
    // on how each binding is scoped.
    AlarmsBroadcastReceiver_MembersInjector.injectAppAlarmManager(instance, appAlarmManagerProvider.get());
    AlarmsBroadcastReceiver_MembersInjector.injectDiskDataSource(instance, diskDataSourceProvider.get());
    AlarmsBroadcastReceiver_MembersInjector.injectNotificationDisplayer(instance, notificationDisplayerProvider.get());
    AlarmsBroadcastReceiver_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    AlarmsBroadcastReceiver_MembersInjector.injectUpdateWidgetUseCase(instance, updateWidgetUseCaseProvider.get());
    return instance;
  }

  public static AlarmsBroadcastReceiver_Factory create(
      Provider<AppAlarmManager> appAlarmManagerProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<NotificationDisplayer> notificationDisplayerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider) {
    return new AlarmsBroadcastReceiver_Factory(appAlarmManagerProvider, diskDataSourceProvider, notificationDisplayerProvider, preferencesManagerProvider, updateWidgetUseCaseProvider);
  }

  public static AlarmsBroadcastReceiver newInstance() {
    return new AlarmsBroadcastReceiver();
  }
}
