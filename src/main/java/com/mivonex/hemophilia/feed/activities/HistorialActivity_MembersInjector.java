/*
 * Sets HistorialActivity's injected fields. The alarm manager and network system go to the fields
 * inherited from BaseActivity, through that class's static helpers. The preferences manager goes
 * to HistorialActivity's own field. Each provider is read once per injectMembers call, in the
 * order the constructor stores them.
 */
package com.mivonex.hemophilia.feed.activities;

import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.ui.BaseActivity_MembersInjector;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistorialActivity_MembersInjector implements MembersInjector<HistorialActivity> {
  private final Provider<AppAlarmManager> alarmManagerProvider;

  private final Provider<NetworkSystem> networkSystemProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public HistorialActivity_MembersInjector(Provider<AppAlarmManager> alarmManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
    this.networkSystemProvider = networkSystemProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<HistorialActivity> create(
      Provider<AppAlarmManager> alarmManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new HistorialActivity_MembersInjector(alarmManagerProvider, networkSystemProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(HistorialActivity instance) {
    // Inherited fields are set first, then the subclass's own preferencesManager field.
    BaseActivity_MembersInjector.injectAlarmManager(instance, alarmManagerProvider.get());
    BaseActivity_MembersInjector.injectNetworkSystem(instance, networkSystemProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Writes the protected preferencesManager field directly, which works because this class is in
   * the same package.
   */
  public static void injectPreferencesManager(HistorialActivity instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
