/*
 * Gives app start-up code one interface from which to fetch dependencies that are already built.
 * Its eleven getters return the legacy network and disk data sources, the work manager,
 * preferences, FirebaseAnalytics, push messaging, the Google API client, account cleanup, alarms
 * and exercise recognition.
 */
package com.mivonex.hemophilia.newversion.app.di.provider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivonex.hemophilia.async.activityrecognition.ExerciseRecognitionApiConnection;
import com.mivonex.hemophilia.async.push.FirebaseInterface;
import com.mivonex.hemophilia.domain.account.CleanupUseCase;
import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.utils.GoogleApiClient;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.PushGcmSupport;

/**
 * Entry point for app initializers, giving access to injected dependencies.
 */
public interface InitializerEntryPoint {
    /**
     * Each getter takes no arguments and returns an instance of its declared type, so callers need
     * no constructor arguments or wiring of their own to reach these objects.
     */
    ILegacyNetworkDataSource getNetworkDataSource();
    ILegacyDiskDataSource getDiskDataSource();
    IMyWorkManager getMyWorkManager();
    IPreferencesManager getPreferencesManager();
    FirebaseAnalytics getFirebaseAnalytics();
    FirebaseInterface getFirebaseInterface();
    GoogleApiClient getGoogleApiClient();
    PushGcmSupport getPushGcmSupport();
    CleanupUseCase getCleanupUseCase();
    AppAlarmManager getAlarmManager();
    ExerciseRecognitionApiConnection getExerciseRecognitionApiConnection();
}
