/*
 * Fills an AlarmLandingActivity's injected fields from three providers. The alarm manager and the
 * network system go through BaseActivity_MembersInjector's static setters, and the preferences
 * manager is assigned here. Every injectMembers call asks each provider for a fresh get(), so
 * whether instances are shared depends on the bindings behind the providers.
 */
package com.mivonex.hemophilia.ui.alarms;

import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.ui.BaseActivity_MembersInjector;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlarmLandingActivity_MembersInjector implements MembersInjector<AlarmLandingActivity> {
  // Each field holds a provider rather than an instance, so nothing is resolved until
  // injectMembers runs.
  private final Provider<AppAlarmManager> alarmManagerProvider;

  private final Provider<NetworkSystem> networkSystemProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public AlarmLandingActivity_MembersInjector(Provider<AppAlarmManager> alarmManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
    this.networkSystemProvider = networkSystemProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<AlarmLandingActivity> create(
      Provider<AppAlarmManager> alarmManagerProvider, Provider<NetworkSystem> networkSystemProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new AlarmLandingActivity_MembersInjector(alarmManagerProvider, networkSystemProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(AlarmLandingActivity instance) {
    // Fields declared on BaseActivity are set through that class's own injector, so this class
    // needs no access to them.
    BaseActivity_MembersInjector.injectAlarmManager(instance, alarmManagerProvider.get());
    BaseActivity_MembersInjector.injectNetworkSystem(instance, networkSystemProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  // Static, so a component can set the field without building this injector. The field is written
  // directly from another class, so it cannot be private.
  public static void injectPreferencesManager(AlarmLandingActivity instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
