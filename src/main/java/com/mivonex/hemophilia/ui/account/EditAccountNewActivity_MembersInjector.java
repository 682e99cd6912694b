/*
 * Fills an EditAccountNewActivity's dependencies from three providers. The alarm manager and
 * network system go through BaseActivity_MembersInjector's static helpers, and the preferences
 * manager is assigned straight to the activity's field. Each injectMembers call asks every
 * provider for a value again, so the providers' scoping decides whether instances are shared.
 */
package com.mivonex.hemophilia.ui.account;

import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.ui.BaseActivity_MembersInjector;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link EditAccountNewActivity}.
 */
public final class EditAccountNewActivity_MembersInjector implements MembersInjector<EditAccountNewActivity> {
  private final Provider<AppAlarmManager> alarmManagerProvider;

  private final Provider<NetworkSystem> networkSystemProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public EditAccountNewActivity_MembersInjector(Provider<AppAlarmManager> alarmManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
    this.networkSystemProvider = networkSystemProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<EditAccountNewActivity> create(
      Provider<AppAlarmManager> alarmManagerProvider, Provider<NetworkSystem> networkSystemProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new EditAccountNewActivity_MembersInjector(alarmManagerProvider, networkSystemProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(EditAccountNewActivity instance) {
    // Base-class fields are filled first, then the activity's own field.
    BaseActivity_MembersInjector.injectAlarmManager(instance, alarmManagerProvider.get());
    BaseActivity_MembersInjector.injectNetworkSystem(instance, networkSystemProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Static so a caller can set this one field without an injector instance; it writes
   * preferencesManager directly, so that field has to stay visible within this package.
   */
  public static void injectPreferencesManager(EditAccountNewActivity instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
