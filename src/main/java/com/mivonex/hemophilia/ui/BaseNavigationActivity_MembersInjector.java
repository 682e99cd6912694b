/*
 * Dagger MembersInjector that fills four fields of a BaseNavigationActivity. The constructor, or
 * the static create, keeps one Provider per dependency. injectMembers calls get() on each provider
 * and passes the value to a static setter that writes the matching field directly. Each static
 * setter can also be called alone to set one field without touching the others.
 */
package com.mivonex.hemophilia.ui;

import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNavigationActivity_MembersInjector implements MembersInjector<BaseNavigationActivity> {
  /**
   * Each provider is read only inside injectMembers, never when the injector is built.
   */
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<NetworkSystem> networkSystemProvider;

  private final Provider<AppAlarmManager> alarmManagerProvider;

  private final Provider<IMyWorkManager> myWorkManagerProvider;

  public BaseNavigationActivity_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<NetworkSystem> networkSystemProvider, Provider<AppAlarmManager> alarmManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.networkSystemProvider = networkSystemProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.myWorkManagerProvider = myWorkManagerProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and returns the injector typed as a
   * MembersInjector.
   */
  public static MembersInjector<BaseNavigationActivity> create(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<NetworkSystem> networkSystemProvider, Provider<AppAlarmManager> alarmManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider) {
    return new BaseNavigationActivity_MembersInjector(preferencesManagerProvider, networkSystemProvider, alarmManagerProvider, myWorkManagerProvider);
  }

  @Override
  public void injectMembers(BaseNavigationActivity instance) {
    // Every call asks each provider again, in a fixed order: preferences, network, alarms, then
    // work manager. Whether a provider returns a new object or a shared one depends on its
    // binding.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectNetworkSystem(instance, networkSystemProvider.get());
    injectAlarmManager(instance, alarmManagerProvider.get());
    injectMyWorkManager(instance, myWorkManagerProvider.get());
  }

  public static void injectPreferencesManager(BaseNavigationActivity instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectNetworkSystem(BaseNavigationActivity instance,
      NetworkSystem networkSystem) {
    instance.networkSystem = networkSystem;
  }

  public static void injectAlarmManager(BaseNavigationActivity instance,
      AppAlarmManager alarmManager) {
    instance.alarmManager = alarmManager;
  }

  public static void injectMyWorkManager(BaseNavigationActivity instance,
      IMyWorkManager myWorkManager) {
    instance.myWorkManager = myWorkManager;
  }
}
