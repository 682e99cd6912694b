/*
 * Sets the injected fields of ConversationActivity from five providers. The four inherited fields
 * are set through the static helpers of BaseNavigationActivity_MembersInjector. The activity's own
 * mNotificationManager is then assigned directly. Each injectMembers call asks every provider for
 * a value again, and create is a static wrapper around the constructor.
 */
package com.mivonex.hemophilia.ui.people;

import androidx.core.app.NotificationManagerCompat;

import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.ui.BaseNavigationActivity_MembersInjector;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationActivity_MembersInjector implements MembersInjector<ConversationActivity> {
  /**
   * Providers are resolved at injection time, not when the injector is built, so this object can
   * exist before its dependencies do.
   */
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<NetworkSystem> networkSystemProvider;

  private final Provider<AppAlarmManager> alarmManagerProvider;

  private final Provider<IMyWorkManager> myWorkManagerProvider;

  private final Provider<NotificationManagerCompat> mNotificationManagerProvider;

  public ConversationActivity_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<AppAlarmManager> alarmManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<NotificationManagerCompat> mNotificationManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.networkSystemProvider = networkSystemProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.myWorkManagerProvider = myWorkManagerProvider;
    this.mNotificationManagerProvider = mNotificationManagerProvider;
  }

  public static MembersInjector<ConversationActivity> create(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<AppAlarmManager> alarmManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<NotificationManagerCompat> mNotificationManagerProvider) {
    return new ConversationActivity_MembersInjector(preferencesManagerProvider, networkSystemProvider, alarmManagerProvider, myWorkManagerProvider, mNotificationManagerProvider);
  }

  @Override
  public void injectMembers(ConversationActivity instance) {
    // Base-class fields are set first, in the order preferences, network, alarms and work manager,
    // and the subclass field comes last.
    BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, networkSystemProvider.get());
    BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, alarmManagerProvider.get());
    BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, myWorkManagerProvider.get());
    injectMNotificationManager(instance, mNotificationManagerProvider.get());
  }

  /**
   * Public and static, so other code can set this one field without an injector instance.
   */
  public static void injectMNotificationManager(ConversationActivity instance,
      NotificationManagerCompat mNotificationManager) {
    // This is a direct field write, so mNotificationManager cannot be private and must be
    // reachable from this package.
    instance.mNotificationManager = mNotificationManager;
  }
}
