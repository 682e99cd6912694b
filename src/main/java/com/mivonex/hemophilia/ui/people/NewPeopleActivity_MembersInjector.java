/*
 * Dagger members injector that fills a NewPeopleActivity's fields from five providers. Four values
 * go into fields on the navigation base class through BaseNavigationActivity_MembersInjector's
 * static setters. The Google API client goes into the activity's own field through
 * injectMGoogleApiClient. The create method is a static twin of the constructor, and the providers
 * are stored only for injectMembers to read later.
 */
package com.mivonex.hemophilia.ui.people;

import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.ui.BaseNavigationActivity_MembersInjector;
import com.mivonex.hemophilia.utils.GoogleApiClient;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPeopleActivity_MembersInjector implements MembersInjector<NewPeopleActivity> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<NetworkSystem> networkSystemProvider;

  private final Provider<AppAlarmManager> alarmManagerProvider;

  private final Provider<IMyWorkManager> myWorkManagerProvider;

  private final Provider<GoogleApiClient> mGoogleApiClientProvider;

  public NewPeopleActivity_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<AppAlarmManager> alarmManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<GoogleApiClient> mGoogleApiClientProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.networkSystemProvider = networkSystemProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.myWorkManagerProvider = myWorkManagerProvider;
    this.mGoogleApiClientProvider = mGoogleApiClientProvider;
  }

  public static MembersInjector<NewPeopleActivity> create(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<NetworkSystem> networkSystemProvider,
      Provider<AppAlarmManager> alarmManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<GoogleApiClient> mGoogleApiClientProvider) {
    return new NewPeopleActivity_MembersInjector(preferencesManagerProvider, networkSystemProvider, alarmManagerProvider, myWorkManagerProvider, mGoogleApiClientProvider);
  }

  @Override
  public void injectMembers(NewPeopleActivity instance) {
    // The four base-class fields are set first, in a fixed order, and the subclass's own field
    // comes last; each provider is read once per injectMembers call.
    BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, networkSystemProvider.get());
    BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, alarmManagerProvider.get());
    BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, myWorkManagerProvider.get());
    injectMGoogleApiClient(instance, mGoogleApiClientProvider.get());
  }

  /**
   * Public and static so it can set this one field without a full injector; because it writes the
   * field directly, the field must stay visible from this package.
   */
  public static void injectMGoogleApiClient(NewPeopleActivity instance,
      GoogleApiClient mGoogleApiClient) {
    instance.mGoogleApiClient = mGoogleApiClient;
  }
}
