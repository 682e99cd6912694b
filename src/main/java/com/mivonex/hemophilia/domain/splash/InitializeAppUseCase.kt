package com.mivonex.hemophilia.domain.splash

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.mivonex.hemophilia.domain.alarms.AppAlarmManager
import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.source.disk_migration.LegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.LegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager
import com.mivonex.hemophilia.utils.ExerciseRecognitionUtils
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.PushGcmSupport
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case with the initialization logic of the app
 */
class InitializeAppUseCase @Inject constructor(
    private val context: Context,
    private val preferencesManager: IPreferencesManager,
    private val networkDataSource: LegacyNetworkDataSource,
    private val diskDataSource: LegacyDiskDataSource,
    private val appAlarmManager: AppAlarmManager,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val synchronizationWorkManager: IMyWorkManager,
    private val pushGcmSupport: PushGcmSupport,
    @ApplicationCoroutineScope
    private val applicationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    // this function should cancel all alarms when the user close his account
    // or is unlogged
    private suspend fun cancelAllAlarms() {
        // Treatments with no key are skipped, so only keyed alarms are cancelled.
        val keys = diskDataSource.getTreatments().mapNotNull { treatment: Treatment ->
            treatment.treatmentKey
        }
        appAlarmManager.cancelAllAlarms(keys)
    }

    private suspend fun getDynamicConfigAndSave() {
        withContext(dispatcher) {
            // A failed fetch is ignored, so the previously saved configuration and analytics
            // parameters are kept.
            networkDataSource.getRemoteConfiguration()
                .onSuccess { dynamicConfig ->
                    preferencesManager.saveDynamicConfig(dynamicConfig)
                    // Runs after saving because the default parameters are read from
                    // preferencesManager.
                    GoogleAnalyticsUtils.setDefaultEventParameters(
                        firebaseAnalytics,
                        preferencesManager
                    )
                }
        }
    }

    // Remove the saved push notification token
    private fun removePushNotificationToken() {
        pushGcmSupport.unregisterGcm()
    }

    // schedule the worker to start the synchronization service
    private fun scheduleSynchronizationService() {
        synchronizationWorkManager.scheduleWork(
            "SynchronizationWorker", 0, false
        )
    }

    private fun startExerciseTracking() {
        ExerciseRecognitionUtils.startStopTrackingExercise(context)
    }

    // Stop tracking exercise
    private fun stopTrackingExercise() {
        ExerciseRecognitionUtils.stopTrackingExercise(context)
    }

    // run these methods when the user is logged in the app
    suspend fun initLogged() {
        withContext(dispatcher) {
            // Steps run in order, so synchronization is scheduled only after the configuration
            // fetch has finished, whether or not it succeeded.
            getDynamicConfigAndSave()
            scheduleSynchronizationService()
            startExerciseTracking()
        }
    }

    // run these methods when the user is NOT logged in the app
    suspend fun initNotLogged() {
        withContext(dispatcher) {
            cancelAllAlarms()
            stopTrackingExercise()
            removePushNotificationToken()
        }
    }

    suspend operator fun invoke(): Result<Unit> {
        // we use the app scope to unregister token or cancel all alarms
        return withContext(applicationScope.coroutineContext) {
            val savedToken = preferencesManager.getAuthToken()
            // A null token and an empty token are both treated as not logged in.
            if (!savedToken.isNullOrEmpty()) {
                // initialize logged
                initLogged()
            } else {
                // initialize if unlogged
                initNotLogged()
            }
            // Always succeeds, even when fetching the remote configuration fails.
            Result.success(Unit)
        }
    }
}
