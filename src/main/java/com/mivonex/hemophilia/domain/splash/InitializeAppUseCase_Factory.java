/*
 * Assembles InitializeAppUseCase from ten dependencies, each kept behind its own provider: an
 * Android Context, preferences, legacy network and disk data sources, the alarm manager,
 * FirebaseAnalytics, a work manager, push support, an application CoroutineScope and a
 * CoroutineDispatcher. Building the factory through the constructor or create touches none of
 * them. get resolves all ten at once and forwards them to newInstance, which calls the use case
 * constructor by position. The fields, constructor, create, get and newInstance all share one
 * parameter order, so any added or reordered dependency must be changed in all of them together.
 */
package com.mivonex.hemophilia.domain.splash;

import dagger.internal.Factory;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.LegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.LegacyNetworkDataSource;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.PushGcmSupport;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

public final class InitializeAppUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<LegacyNetworkDataSource> networkDataSourceProvider;

  /**
   * This field holds the concrete LegacyDiskDataSource class, not the ILegacyDiskDataSource
   * interface that the other factories take, so whatever binding feeds it must supply that class.
   */
  private final Provider<LegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<AppAlarmManager> appAlarmManagerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<IMyWorkManager> synchronizationWorkManagerProvider;

  private final Provider<PushGcmSupport> pushGcmSupportProvider;

  /**
   * The scope and the dispatcher are injected separately, so the use case receives both, and this
   * factory does not tie one to the other.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  @Override
  public InitializeAppUseCase get() {
    // All ten providers are queried on every call, left to right in declaration order. A null
    // provider, or one that throws, stops construction before the use case constructor runs. Each
    // successful call returns a new use case.
    return newInstance(contextProvider.get(), preferencesManagerProvider.get(), networkDataSourceProvider.get(), diskDataSourceProvider.get(), appAlarmManagerProvider.get(), firebaseAnalyticsProvider.get(), synchronizationWorkManagerProvider.get(), pushGcmSupportProvider.get(), applicationScopeProvider.get(), dispatcherProvider.get());
  }

  /**
   * Stores the providers without calling them or checking them for null. create is a static
   * wrapper around this constructor with the same parameter order.
   */
  public InitializeAppUseCase_Factory(Provider<Context> contextProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<LegacyNetworkDataSource> networkDataSourceProvider,
      Provider<LegacyDiskDataSource> diskDataSourceProvider,
      Provider<AppAlarmManager> appAlarmManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<IMyWorkManager> synchronizationWorkManagerProvider,
      Provider<PushGcmSupport> pushGcmSupportProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.appAlarmManagerProvider = appAlarmManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.synchronizationWorkManagerProvider = synchronizationWorkManagerProvider;
    this.pushGcmSupportProvider = pushGcmSupportProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static InitializeAppUseCase_Factory create(Provider<Context> contextProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<LegacyNetworkDataSource> networkDataSourceProvider,
      Provider<LegacyDiskDataSource> diskDataSourceProvider,
      Provider<AppAlarmManager> appAlarmManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<IMyWorkManager> synchronizationWorkManagerProvider,
      Provider<PushGcmSupport> pushGcmSupportProvider, Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new InitializeAppUseCase_Factory(contextProvider, preferencesManagerProvider, networkDataSourceProvider, diskDataSourceProvider, appAlarmManagerProvider, firebaseAnalyticsProvider, synchronizationWorkManagerProvider, pushGcmSupportProvider, applicationScopeProvider, dispatcherProvider);
  }

  /**
   * Lets callers that already hold the ten objects build the use case directly. The arguments go
   * to the constructor exactly in the order received, with no null checks or adaptation.
   */
  public static InitializeAppUseCase newInstance(Context context,
      IPreferencesManager preferencesManager, LegacyNetworkDataSource networkDataSource,
      LegacyDiskDataSource diskDataSource, AppAlarmManager appAlarmManager,
      FirebaseAnalytics firebaseAnalytics, IMyWorkManager synchronizationWorkManager,
      PushGcmSupport pushGcmSupport, CoroutineScope applicationScope, CoroutineDispatcher dispatcher) {
    return new InitializeAppUseCase(context, preferencesManager, networkDataSource, diskDataSource, appAlarmManager, firebaseAnalytics, synchronizationWorkManager, pushGcmSupport, applicationScope, dispatcher);
  }
}
