/*
 * Fills FeedActivity's injected fields, including the ones it inherits from
 * BaseNavigationActivity. Six providers are stored at construction, and two of them supply
 * IPreferencesManager. The first of these feeds the inherited field and the second feeds
 * FeedActivity's own preferencesManager field. injectMembers sets the inherited fields first,
 * through BaseNavigationActivity_MembersInjector's static helpers, and then sets FeedActivity's
 * own fields through the static helpers at the bottom of this class. Every provider is asked once
 * per injectMembers call.
 */
package com.mivonex.hemophilia.feed.activities;

import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.notifications.NotificationsDialogFragment;
import com.mivonex.hemophilia.ui.BaseNavigationActivity_MembersInjector;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedActivity_MembersInjector implements MembersInjector<FeedActivity> {
  /**
   * Feeds the preferences field that FeedActivity inherits from BaseNavigationActivity, not
   * FeedActivity's own field.
   */
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<NetworkSystem> networkSystemProvider;

  private final Provider<AppAlarmManager> alarmManagerProvider;

  private final Provider<IMyWorkManager> myWorkManagerProvider;

  /**
   * Feeds FeedActivity's own preferencesManager field. It is kept apart from the first preferences
   * provider even though both share the same type.
   */
  private final Provider<IPreferencesManager> preferencesManagerProvider2;

  /**
   * Supplies the NotificationsDialogFragment that is stored in FeedActivity.permissionsDialog.
   */
  private final Provider<NotificationsDialogFragment> permissionsDialogProvider;

  public FeedActivity_MembersInjector(Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<AppAlarmManager> alarmManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider2,
      Provider<NotificationsDialogFragment> permissionsDialogProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.networkSystemProvider = networkSystemProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.myWorkManagerProvider = myWorkManagerProvider;
    this.preferencesManagerProvider2 = preferencesManagerProvider2;
    this.permissionsDialogProvider = permissionsDialogProvider;
  }

  /**
   * Returns the MembersInjector interface type rather than the concrete class. It takes its
   * arguments in the same order as the constructor.
   */
  public static MembersInjector<FeedActivity> create(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<AppAlarmManager> alarmManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider2,
      Provider<NotificationsDialogFragment> permissionsDialogProvider) {
    return new FeedActivity_MembersInjector(preferencesManagerProvider, networkSystemProvider, alarmManagerProvider, myWorkManagerProvider, preferencesManagerProvider2, permissionsDialogProvider);
  }

  @Override
  public void injectMembers(FeedActivity instance) {
    // Base-class fields are set before the subclass's own fields, so every inherited dependency is
    // already in place when FeedActivity's fields are assigned.
    BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, networkSystemProvider.get());
    BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, alarmManagerProvider.get());
    BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, myWorkManagerProvider.get());
    // Writes FeedActivity's own preferencesManager field. Depending on provider scoping, this can
    // be a different instance from the one given to the base class.
    injectPreferencesManager(instance, preferencesManagerProvider2.get());
    injectPermissionsDialog(instance, permissionsDialogProvider.get());
  }

  /**
   * Assigns the field directly, so FeedActivity.permissionsDialog must stay visible to this
   * package.
   */
  public static void injectPermissionsDialog(FeedActivity instance,
      NotificationsDialogFragment permissionsDialog) {
    instance.permissionsDialog = permissionsDialog;
  }

  /**
   * Direct field write, so FeedActivity.preferencesManager must not be private.
   */
  public static void injectPreferencesManager(FeedActivity instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
