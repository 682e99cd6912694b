/*
 * A WorkManager job that either reprograms alarms for all stored treatments or cancels or
 * reprograms one treatment's alarm, depending on its input data. Companion helpers enqueue
 * requests: scheduleWork enqueues the input-less bulk pass under one unique name, while
 * enqueueCancelAlarm and enqueueProgramAlarm enqueue plain requests carrying an action and the
 * treatment key. doWork routes a positive key to the single-alarm path and anything else to the
 * bulk pass, which runs every treatment's use case concurrently.
 */
package com.mivonex.hemophilia.async.alarms

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.mivonex.hemophilia.domain.alarms.AppAlarmManager
import com.mivonex.hemophilia.domain.alarms.ProgramAlarmOnBootUseCase
import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.model.treatment.TreatmentNextDose
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class ScheduleAlarmsWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val networkDataSource: ILegacyNetworkDataSource,
    private val diskDataSource: ILegacyDiskDataSource,
    private val programAlarmOnBootUseCase: ProgramAlarmOnBootUseCase,
    private val appAlarmManager: AppAlarmManager
) : CoroutineWorker(context, workerParameters) {

    val TAG = ScheduleAlarmsWorker::class.java.simpleName
    /**
     * The IO dispatcher is used both for the whole of doWork and again for the concurrent bulk
     * calls.
     */
    private var dispatcher: CoroutineDispatcher = Dispatchers.IO

    companion object {
        const val UNIQUE_WORK_NAME = "ScheduleAlarmsWorker"

        // Ne pas réessayer plus de 20 fois
        private const val MAX_ATTEMPTS = 20

        private const val PARAM_ALARM_ID = "alarmId"
        private const val PARAM_ID = "reminderId"
        private const val PARAM_ACTION = "action"

        private const val ACTION_UPDATE ="UPDATE"
        private const val ACTION_CANCEL ="CANCEL"

        @JvmOverloads
        fun scheduleWork(context: Context, intervalSeconds: Long = 0, replaceExisting:Boolean=false) {
            val workManager = WorkManager.getInstance(context)
            val workRequest = buildWorkRequest(intervalSeconds)
            workManager.enqueueUniqueWork(
                UNIQUE_WORK_NAME,
                if (replaceExisting) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
                workRequest
            )
        }

        /**
         * A delay is set only above 5 seconds: 0 or 5 runs without delay, 6 waits 6 seconds.
         * Without input data, doWork reads the key as -1 and takes the bulk path.
         */
        private fun buildWorkRequest(intervalSeconds: Long = 5, inputData: Data? = null): OneTimeWorkRequest {
            val builder = OneTimeWorkRequest.Builder(ScheduleAlarmsWorker::class.java)

            if (intervalSeconds > 5) {
                builder.setInitialDelay(intervalSeconds, TimeUnit.SECONDS)
            }
            if (inputData!=null) {
                builder.setInputData(inputData)
            }

            return builder.build()
        }

        fun cancelWork(context: Context) {
            val workManager = WorkManager.getInstance(context)
            // Only the uniquely named bulk work is cancelled; single-treatment requests enqueued
            // below have no unique name and keep running.
            workManager.cancelUniqueWork(UNIQUE_WORK_NAME)
        }

        fun dataForCancelTreatment(treatment : Treatment): Data {
            return workDataOf(
                PARAM_ACTION to ACTION_CANCEL,
                PARAM_ID to treatment.localId,
                PARAM_ALARM_ID to treatment.treatmentKey,
            )
        }
        fun dataForUpdateTreatment(treatment : Treatment): Data {
            return workDataOf(
                PARAM_ACTION to ACTION_UPDATE,
                PARAM_ID to treatment.localId,
                PARAM_ALARM_ID to treatment.treatmentKey,
            )
        }

        fun enqueueCancelAlarm(context: Context, treatment : Treatment) {
            val workManager = WorkManager.getInstance(context)
            // Each call enqueues an independent request, so several single-treatment jobs may run
            // side by side.
            workManager.enqueue(buildWorkRequest(0,dataForCancelTreatment(treatment)))
        }
        fun enqueueProgramAlarm(context: Context, treatment : Treatment) {
            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(buildWorkRequest(0,dataForUpdateTreatment(treatment)))
        }
        fun scheduleWorkNow(context: Context) {
            scheduleWork(context, 0, true)
        }
    }

    private val asSuccess : Result
        get() = Result.success()

    private val asRetry : Result
        get() = Result.retry()

    private val asFailure : Result
        get() = Result.failure()

    /**
     * A missing or unrecognised action string counts as an update, not a cancel.
     */
    private                      fun isCancelAction() = ACTION_CANCEL == inputData.getString(PARAM_ACTION)

    private suspend fun doProgramAllAlarms(): Result {
        // Au bout d'un moment on arrête d'essayer
        if (this.runAttemptCount>MAX_ATTEMPTS) return asFailure
        // Abandonne si pas loggué
        if (!isLogged()) return asFailure

        val treatments = diskDataSource.getTreatments(true)

        // Each use case call runs in its own async; awaitAll waits for every one, and an exception
        // from any escapes doWork instead of reaching the success result.
        withContext(dispatcher) {
            treatments.map {
                async {
                    programAlarmOnBootUseCase(it)
                }
            }.awaitAll()
        }
        return asSuccess
    }

    private suspend fun cancelAlarmForSchedule(alarmId: Long) {
        appAlarmManager.cancelTreatmentAlarm(alarmId)
    }

    /**
     * Reprogramme l'alarme.
     */
    private suspend fun doProgramSingleAlarm(alarmId: Long): Result {
        val treatment = diskDataSource.getTreatment(alarmId)

        // A treatment that is gone or marked deleted gets its alarm cancelled, and success is
        // returned so the job is not rerun.
        if ((treatment == null) || treatment.isDeletedLocally) {
            cancelAlarmForSchedule(alarmId)
            return asSuccess
        }

        // With no next dose, the stored nextRunAt and any existing alarm are left unchanged.
        val newNextDate = TreatmentNextDose.computeFor(treatment)
            ?: return asSuccess

        treatment.nextRunAt = newNextDate
        // The new date is persisted before the alarm is set, so stored data and the alarm carry
        // the same next run.
        diskDataSource.saveTreatment(treatment)
        appAlarmManager.setTreatmentAlarm(treatment, newNextDate)
        return asSuccess
    }

    private                      fun isLogged(): Boolean {
        return networkDataSource.hasAuthToken()
    }

    override suspend fun doWork(): Result =
        withContext(dispatcher) {
            // The key defaults to -1, so zero, negative or absent keys all fall to the bulk pass;
            // e.g. key 42 with action CANCEL only cancels alarm 42.
            if (inputData.getLong(PARAM_ALARM_ID, -1)>0) {
                val alarmId = inputData.getLong(PARAM_ALARM_ID, -1)
                if (isCancelAction()) {
                    cancelAlarmForSchedule(alarmId)
                } else {
                    doProgramSingleAlarm(alarmId)
                }
                // The single-alarm path reports success whatever its helper returned.
                return@withContext asSuccess
            } else {
                doProgramAllAlarms()
            }
        }

}
