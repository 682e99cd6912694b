/*
 * Fills an OrderRefillsActivity with its dependencies: the alarm manager and network system go
 * into base-activity fields through BaseActivity_MembersInjector, and the preferences manager goes
 * straight into the activity's own field. Each injectMembers call takes the values from the
 * providers held since construction.
 */
package com.mivonex.hemophilia.ui.inventory;

import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.ui.BaseActivity_MembersInjector;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderRefillsActivity_MembersInjector implements MembersInjector<OrderRefillsActivity> {
  private final Provider<AppAlarmManager> alarmManagerProvider;

  private final Provider<NetworkSystem> networkSystemProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public OrderRefillsActivity_MembersInjector(Provider<AppAlarmManager> alarmManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
    this.networkSystemProvider = networkSystemProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Static factory that only forwards the three providers to the constructor.
   */
  public static MembersInjector<OrderRefillsActivity> create(
      Provider<AppAlarmManager> alarmManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new OrderRefillsActivity_MembersInjector(alarmManagerProvider, networkSystemProvider, preferencesManagerProvider);
  }

  /**
   * Base-activity members are set first, then this activity's own field.
   */
  @Override
  public void injectMembers(OrderRefillsActivity instance) {
    BaseActivity_MembersInjector.injectAlarmManager(instance, alarmManagerProvider.get());
    BaseActivity_MembersInjector.injectNetworkSystem(instance, networkSystemProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Assigns the field directly, which works because preferencesManager is protected and this class
   * is in the same package.
   */
  public static void injectPreferencesManager(OrderRefillsActivity instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
