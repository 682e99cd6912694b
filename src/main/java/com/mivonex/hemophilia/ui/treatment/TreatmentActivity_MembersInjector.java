/*
 * Holds one Provider for each of TreatmentActivity's injected dependencies. When injectMembers
 * runs, it takes a value from each provider and writes it into the activity. Four of the values go
 * through BaseNavigationActivity_MembersInjector's static setters, and the dialog goes through
 * injectPermissionsDialog, which can also be called on its own. The create method and the
 * constructor build the same object.
 */
package com.mivonex.hemophilia.ui.treatment;

import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.notifications.NotificationsDialogFragment;
import com.mivonex.hemophilia.ui.BaseNavigationActivity_MembersInjector;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills TreatmentActivity's injected fields. The base class fields are set first, then
 * TreatmentActivity's own.
 */
public final class TreatmentActivity_MembersInjector implements MembersInjector<TreatmentActivity> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<NetworkSystem> networkSystemProvider;

  private final Provider<AppAlarmManager> alarmManagerProvider;

  private final Provider<IMyWorkManager> myWorkManagerProvider;

  /**
   * Supplies the NotificationsDialogFragment stored in the activity's permissionsDialog field, the
   * only value this class sets with its own setter.
   */
  private final Provider<NotificationsDialogFragment> permissionsDialogProvider;

  public TreatmentActivity_MembersInjector(Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<AppAlarmManager> alarmManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<NotificationsDialogFragment> permissionsDialogProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.networkSystemProvider = networkSystemProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.myWorkManagerProvider = myWorkManagerProvider;
    this.permissionsDialogProvider = permissionsDialogProvider;
  }

  /**
   * Takes the providers in the constructor's order; since all five provider types differ, a
   * swapped argument fails to compile instead of crossing wires.
   */
  public static MembersInjector<TreatmentActivity> create(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<AppAlarmManager> alarmManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<NotificationsDialogFragment> permissionsDialogProvider) {
    return new TreatmentActivity_MembersInjector(preferencesManagerProvider, networkSystemProvider, alarmManagerProvider, myWorkManagerProvider, permissionsDialogProvider);
  }

  @Override
  public void injectMembers(TreatmentActivity instance) {
    // Each provider's get() is called exactly once per injectMembers call, so the activity
    // receives whatever that provider returns at this moment.
    BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, networkSystemProvider.get());
    BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, alarmManagerProvider.get());
    BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, myWorkManagerProvider.get());
    injectPermissionsDialog(instance, permissionsDialogProvider.get());
  }

  public static void injectPermissionsDialog(TreatmentActivity instance,
      NotificationsDialogFragment permissionsDialog) {
    // A plain field write, so permissionsDialog must stay non-private and visible from this
    // package.
    instance.permissionsDialog = permissionsDialog;
  }
}
