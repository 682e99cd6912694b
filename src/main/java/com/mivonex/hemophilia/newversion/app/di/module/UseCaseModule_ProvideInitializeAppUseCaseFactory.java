/*
 * Creates an InitializeAppUseCase from nine dependencies: an Android Context, preferences, legacy
 * network and disk data sources, an AppAlarmManager, FirebaseAnalytics, a work manager, push
 * support and a CoroutineScope. Each comes from its own provider, fixed at construction through
 * the constructor or create. Every get() call queries all nine before passing them, with the
 * stored UseCaseModule, to provideInitializeAppUseCase. That static method delegates to the module
 * and, via Preconditions.checkNotNullFromProvides, throws NullPointerException if the module
 * returns null.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.domain.splash.InitializeAppUseCase;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.LegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.LegacyNetworkDataSource;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.PushGcmSupport;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class UseCaseModule_ProvideInitializeAppUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IPreferencesManager> preferencesProvider;

  /**
   * The network source is listed before the disk source here, the reverse of the medication-codes
   * factory in this package. The two types differ, so a swap is caught at compile time.
   */
  private final Provider<LegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<LegacyDiskDataSource> diskDataSourceProvider;

  /**
   * Typed as the concrete AppAlarmManager rather than the IAppAlarmManager that the cleanup and
   * treatment factories take, so a provider of IAppAlarmManager alone cannot be passed here.
   */
  private final Provider<AppAlarmManager> appAlarmManagerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<IMyWorkManager> myWorkManagerProvider;

  private final Provider<PushGcmSupport> pushGcmSupportProvider;

  /**
   * Scope passed through to the use case. Whatever the use case launches in it is tied to the
   * scope's lifetime rather than to the use case object.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  public UseCaseModule_ProvideInitializeAppUseCaseFactory(UseCaseModule module,
      Provider<Context> contextProvider, Provider<IPreferencesManager> preferencesProvider,
      Provider<LegacyNetworkDataSource> networkDataSourceProvider,
      Provider<LegacyDiskDataSource> diskDataSourceProvider,
      Provider<AppAlarmManager> appAlarmManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<PushGcmSupport> pushGcmSupportProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.appAlarmManagerProvider = appAlarmManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.myWorkManagerProvider = myWorkManagerProvider;
    this.pushGcmSupportProvider = pushGcmSupportProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public InitializeAppUseCase get() {
    // All nine providers are queried in declaration order on every call, with no caching here. If
    // any throws, the later ones are skipped and the module is not reached. A provider that is
    // slow or has side effects therefore runs once per get().
    return provideInitializeAppUseCase(module, contextProvider.get(), preferencesProvider.get(), networkDataSourceProvider.get(), diskDataSourceProvider.get(), appAlarmManagerProvider.get(), firebaseAnalyticsProvider.get(), myWorkManagerProvider.get(), pushGcmSupportProvider.get(), applicationScopeProvider.get());
  }

  public static UseCaseModule_ProvideInitializeAppUseCaseFactory create(UseCaseModule module,
      Provider<Context> contextProvider, Provider<IPreferencesManager> preferencesProvider,
      Provider<LegacyNetworkDataSource> networkDataSourceProvider,
      Provider<LegacyDiskDataSource> diskDataSourceProvider,
      Provider<AppAlarmManager> appAlarmManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<PushGcmSupport> pushGcmSupportProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    // Forwards to the constructor unchanged and validates nothing.
    return new UseCaseModule_ProvideInitializeAppUseCaseFactory(module, contextProvider, preferencesProvider, networkDataSourceProvider, diskDataSourceProvider, appAlarmManagerProvider, firebaseAnalyticsProvider, myWorkManagerProvider, pushGcmSupportProvider, applicationScopeProvider);
  }

  /**
   * Static, so callers with all ten dependencies can build the use case directly. The result of
   * Preconditions.checkNotNullFromProvides is cast back to InitializeAppUseCase.
   */
  public static InitializeAppUseCase provideInitializeAppUseCase(UseCaseModule module,
      Context context, IPreferencesManager preferencesManager,
      LegacyNetworkDataSource networkDataSource, LegacyDiskDataSource diskDataSource,
      AppAlarmManager appAlarmManager, FirebaseAnalytics firebaseAnalytics,
      IMyWorkManager myWorkManager, PushGcmSupport pushGcmSupport,
      CoroutineScope applicationScope) {
    return (InitializeAppUseCase) Preconditions.checkNotNullFromProvides(module.provideInitializeAppUseCase(context, preferencesManager, networkDataSource, diskDataSource, appAlarmManager, firebaseAnalytics, myWorkManager, pushGcmSupport, applicationScope));
  }
}
