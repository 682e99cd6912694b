/*
 * Fills SettingsActivity's injected fields from six providers. The first four values go through
 * BaseNavigationActivity's injector because they are fields the base class declares. The two
 * fields SettingsActivity declares itself are then set directly. Each provider's get() is called
 * once per injectMembers call, so the bindings' scopes decide whether instances are shared with
 * other objects.
 */
package com.mivonex.hemophilia.ui.settings;

import com.mivonex.hemophilia.domain.account.LogOutUseCase;
import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.ui.BaseNavigationActivity_MembersInjector;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * The injector holds providers rather than values, so each injection asks for a value at that
   * moment.
   */
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<NetworkSystem> networkSystemProvider;

  private final Provider<AppAlarmManager> alarmManagerProvider;

  private final Provider<IMyWorkManager> myWorkManagerProvider;

  private final Provider<LogOutUseCase> useCaseProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public SettingsActivity_MembersInjector(Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<AppAlarmManager> alarmManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider, Provider<LogOutUseCase> useCaseProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.networkSystemProvider = networkSystemProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.myWorkManagerProvider = myWorkManagerProvider;
    this.useCaseProvider = useCaseProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  /**
   * Static factory that is the same as calling the constructor with these six providers.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<AppAlarmManager> alarmManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider, Provider<LogOutUseCase> useCaseProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new SettingsActivity_MembersInjector(preferencesManagerProvider, networkSystemProvider, alarmManagerProvider, myWorkManagerProvider, useCaseProvider, externalScopeProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Base-class fields are set first, then this class's own, in declaration order of the
    // hierarchy.
    BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, networkSystemProvider.get());
    BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, alarmManagerProvider.get());
    BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, myWorkManagerProvider.get());
    injectUseCase(instance, useCaseProvider.get());
    injectExternalScope(instance, externalScopeProvider.get());
  }

  /**
   * This static setter writes the field directly, so useCase must not be private in
   * SettingsActivity.
   */
  public static void injectUseCase(SettingsActivity instance, LogOutUseCase useCase) {
    instance.useCase = useCase;
  }

  /**
   * The qualifier selects which CoroutineScope binding fills externalScope; an unqualified scope
   * binding would not match it.
   */
  @ApplicationCoroutineScope
  public static void injectExternalScope(SettingsActivity instance, CoroutineScope externalScope) {
    instance.externalScope = externalScope;
  }
}
