/*
 * Gives code that cannot use constructor injection a static way to reach app-wide dependencies.
 * Each companion function takes a Context, looks up InitializerEntryPoint through
 * EntryPoints.getEntryPoint and returns the result of the matching accessor on it. Nothing is
 * cached, so every call repeats the lookup. Whether callers share one instance or get a new one
 * depends on how the entry point's bindings are scoped, not on this class.
 */
package com.mivonex.hemophilia.newversion.app.di.provider

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.mivonex.hemophilia.async.activityrecognition.ExerciseRecognitionApiConnection
import com.mivonex.hemophilia.async.push.FirebaseInterface
import com.mivonex.hemophilia.domain.account.CleanupUseCase
import com.mivonex.hemophilia.domain.alarms.AppAlarmManager
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager
import com.mivonex.hemophilia.utils.GoogleApiClient
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.PushGcmSupport
import entrypoint.EntryPoints

// Resolves dependencies through the Hilt entry point for classes that cannot be injected
class HiltEntryPoints {
    /**
     * The functions sit in the companion so callers write HiltEntryPoints.getX(context) without
     * creating an instance. The class holds no state, so the getters can be called in any order.
     */
    companion object {
        /**
         * The context serves only to locate the entry point. Each getter below follows the same
         * pattern and differs only in which accessor it calls.
         */
        fun getCleanupUseCase(context: Context): CleanupUseCase {
            return EntryPoints.getEntryPoint(context, InitializerEntryPoint::class.java)
                .getCleanupUseCase()
        }

        fun getFirebaseAnalytics(context: Context): FirebaseAnalytics {
            return EntryPoints.getEntryPoint(context, InitializerEntryPoint::class.java)
                .getFirebaseAnalytics()
        }

        fun getExerciseRecognitionApiConnection(context: Context): ExerciseRecognitionApiConnection {
            return EntryPoints.getEntryPoint(context, InitializerEntryPoint::class.java)
                .getExerciseRecognitionApiConnection()
        }

        fun getPreferencesManager(context: Context): IPreferencesManager {
            return EntryPoints.getEntryPoint(context, InitializerEntryPoint::class.java)
                .getPreferencesManager()
        }

        fun getDiskDataSource(context: Context): ILegacyDiskDataSource {
            return EntryPoints.getEntryPoint(context, InitializerEntryPoint::class.java)
                .getDiskDataSource()
        }

        fun getNetworkDataSource(context: Context): ILegacyNetworkDataSource {
            return EntryPoints.getEntryPoint(context, InitializerEntryPoint::class.java)
                .getNetworkDataSource()
        }

        fun getGoogleApiClient(context: Context): GoogleApiClient {
            return EntryPoints.getEntryPoint(context, InitializerEntryPoint::class.java)
                .getGoogleApiClient()
        }

        fun getAlarmManager(context: Context): AppAlarmManager {
            return EntryPoints.getEntryPoint(context, InitializerEntryPoint::class.java)
                .getAlarmManager()
        }

        fun getMyWorkManager(context: Context): IMyWorkManager {
            return EntryPoints.getEntryPoint(context, InitializerEntryPoint::class.java)
                .getMyWorkManager()
        }

        fun getPushGcmSupport(context: Context): PushGcmSupport {
            return EntryPoints.getEntryPoint(context, InitializerEntryPoint::class.java)
                .getPushGcmSupport()
        }

        fun getFirebaseInterface(context: Context): FirebaseInterface {
            return EntryPoints.getEntryPoint(context, InitializerEntryPoint::class.java)
                .getFirebaseInterface()
        }
    }
}
