/*
 * Tears down the signed-in user's local state: it cancels treatment alarms, stops exercise
 * tracking, clears preferences except login data, unregisters push, cancels sync work, wipes the
 * database, and clears both shown and stored notifications. invoke runs every step in a fixed
 * order. The alarm step reads treatments from the same database that deleteDatabaseUseCase empties
 * later in that order.
 */
package com.mivonex.hemophilia.domain.account

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager
import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.newversion.data.repository.NotificationsRepository
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager
import com.mivonex.hemophilia.utils.CancelAlarmExecutor
import com.mivonex.hemophilia.utils.ExerciseRecognitionUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.PushGcmSupport

import javax.inject.Inject

class CleanupUseCase @Inject constructor(
    private val alarmManager: IAppAlarmManager,
    private val preferencesManager: IPreferencesManager,
    private val pushGcmSupport: PushGcmSupport,
    private val synchronizationWorkManager: IMyWorkManager,

    private val deleteDatabaseUseCase: DeleteDatabaseUseCase,
    private val notificationsRepository: NotificationsRepository,
    private val context: Context,
) {
    private fun cancelAllAlarms(context: Context, alarmManager: IAppAlarmManager) {
        // Treatments are read from the database, so this must run before the database is wiped, or
        // no alarms would be found to cancel.
        val listTreatments = findTreatments(context)
        if (listTreatments.isEmpty()) {
            return
        }
        CancelAlarmExecutor().cancelAllAlarmTreatments(listTreatments, alarmManager)
    }

    private fun findTreatments(context: Context): List<Treatment> {
        val treatmentDao = MHGreenDao.getDaoSession(context).treatmentDao
        return treatmentDao.queryBuilder().build().forCurrentThread().list()
    }

    private fun stopTrackingExercise(context: Context) {
        ExerciseRecognitionUtils.stopTrackingExercise(context)
    }

    /**
     * Steps run one after another with no error handling here, so an exception from any step
     * propagates and skips the rest; otherwise the result is always success.
     */
    operator fun invoke(): Result<Unit> {
        cancelAllAlarms(context, alarmManager)
        stopTrackingExercise(context)
        preferencesManager.clearAllButLoginData()
        pushGcmSupport.unregisterGcm()
        synchronizationWorkManager.cancelWork("SynchronizationWorker")
        deleteDatabaseUseCase()
        NotificationManagerCompat.from(context).cancelAll()
        notificationsRepository.clearNotifications()
        return Result.success(Unit)
    }
}
