/*
 * Injects five dependencies into an existing AlarmsBroadcastReceiver by writing directly into its
 * fields. injectMembers() takes one value from each stored provider and routes it through the
 * public static setters. AlarmsBroadcastReceiver_Factory calls the same setters, so both paths set
 * the same fields in the same order. The setters assign without any checks, so a null value is
 * stored as is.
 */
package com.mivonex.hemophilia.async.alarms;

import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmsBroadcastReceiver_MembersInjector implements MembersInjector<AlarmsBroadcastReceiver> {
  private final Provider<AppAlarmManager> appAlarmManagerProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<NotificationDisplayer> notificationDisplayerProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider;

  public AlarmsBroadcastReceiver_MembersInjector(Provider<AppAlarmManager> appAlarmManagerProvider,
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

  /**
   * Returns the injector typed as Dagger's MembersInjector interface, which is how callers are
   * expected to hold it.
   */
  public static MembersInjector<AlarmsBroadcastReceiver> create(
      Provider<AppAlarmManager> appAlarmManagerProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<NotificationDisplayer> notificationDisplayerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider) {
    return new AlarmsBroadcastReceiver_MembersInjector(appAlarmManagerProvider, diskDataSourceProvider, notificationDisplayerProvider, preferencesManagerProvider, updateWidgetUseCaseProvider);
  }

  /**
   * The order is app alarm manager, disk source, notification displayer, preferences, then widget
   * use case. Each provider is queried once per call, and an exception from one provider leaves
   * the later fields unset.
   */
  @Override
  public void injectMembers(AlarmsBroadcastReceiver instance) {
    injectAppAlarmManager(instance, appAlarmManagerProvider.get());
    injectDiskDataSource(instance, diskDataSourceProvider.get());
    injectNotificationDisplayer(instance, notificationDisplayerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectUpdateWidgetUseCase(instance, updateWidgetUseCaseProvider.get());
  }

  /**
   * These setters assign fields of AlarmsBroadcastReceiver from another class, so those fields
   * must stay non-private and in this package.
   */
  public static void injectAppAlarmManager(AlarmsBroadcastReceiver instance,
      AppAlarmManager appAlarmManager) {
    instance.appAlarmManager = appAlarmManager;
  }

  public static void injectDiskDataSource(AlarmsBroadcastReceiver instance,
      ILegacyDiskDataSource diskDataSource) {
    instance.diskDataSource = diskDataSource;
  }

  public static void injectNotificationDisplayer(AlarmsBroadcastReceiver instance,
      NotificationDisplayer notificationDisplayer) {
    instance.notificationDisplayer = notificationDisplayer;
  }

  public static void injectPreferencesManager(AlarmsBroadcastReceiver instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectUpdateWidgetUseCase(AlarmsBroadcastReceiver instance,
      UpdateWidgetUseCase updateWidgetUseCase) {
    instance.updateWidgetUseCase = updateWidgetUseCase;
  }
}
