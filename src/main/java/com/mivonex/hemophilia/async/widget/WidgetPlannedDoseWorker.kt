/*
 * Keeps a home-screen widget's planned dose up to date on a periodic background schedule.
 * scheduleWork enqueues a unique periodic request that runs only while a network connection is
 * available, and cancelWork removes it by the same unique name. When WorkManager runs the request,
 * doWork switches to the injected dispatcher and calls refreshPlannedDose. That method reads the
 * login state, treatment id and username from PreferencesManager, fetches the planned doses
 * through TreatmentsRepository and saves them back to preferences. The Result it returns tells
 * WorkManager whether to retry.
 */
package com.mivonex.hemophilia.async.widget

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiServerSideException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.utils.PreferencesManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Worker responsible to retrieve the planned dose and store it in shared preferences.
 */
class WidgetPlannedDoseWorker(
    context: Context,
    params: WorkerParameters,
    private val treatmentsRepository: TreatmentsRepository,
    private val sharedPreferencesManager: PreferencesManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineWorker(context, params) {

    companion object {
        const val UNIQUE_WORK_NAME = "widgetPlannedDoseWorker"

        /**
         * runAttemptCount starts at 0 and is compared with >, so the worker gives up only once
         * runAttemptCount reaches 21.
         */
        private const val MAX_ATTEMPTS = 20

        fun scheduleWork(
            context: Context,
            interval: Long,
            repeatIntervalTimeUnit: TimeUnit,
            replaceExisting: Boolean = false
        ) {
            val workManager = WorkManager.getInstance(context)

            // KEEP leaves an already enqueued request with this name untouched, so a new interval
            // or time unit takes effect only when replaceExisting is true.
            val existingWorkPolicy = if (replaceExisting) {
                ExistingPeriodicWorkPolicy.REPLACE
            } else {
                ExistingPeriodicWorkPolicy.KEEP
            }

            val refreshPlannedDoseRequest = PeriodicWorkRequest
                .Builder(WidgetPlannedDoseWorker::class.java, interval, repeatIntervalTimeUnit)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                ).build()

            workManager.enqueueUniquePeriodicWork(
                UNIQUE_WORK_NAME,
                existingWorkPolicy,
                refreshPlannedDoseRequest
            )
        }

        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(UNIQUE_WORK_NAME)
        }
    }

    private fun isLogged() = sharedPreferencesManager.isLogged()

    private suspend fun refreshPlannedDose(): Result {
        // The attempt limit is checked before any preference or network access.
        if (runAttemptCount > MAX_ATTEMPTS) {
            return Result.failure()
        }

        if (!isLogged()) {
            return Result.failure()
        }

        val username = sharedPreferencesManager.getWidgetTreatmentUsername()
        val treatmentId = sharedPreferencesManager.getWidgetTreatmentId()

        // A treatment id of -1, or a missing or empty username, means no widget treatment is
        // stored. Retrying would not change these stored values, so the worker fails instead.
        if (treatmentId == -1 || username == null || username.isEmpty()) {
            return Result.failure()
        }

        val apiResult =
            treatmentsRepository.getTreatmentPlannedDose(treatmentId, username, true)

        if (apiResult.isSuccess) {
            val plannedDoses = apiResult.getOrNull()

            // A successful call with a null or empty payload still overwrites the stored doses
            // with an empty list, so earlier doses are cleared rather than kept.
            if (plannedDoses.isNullOrEmpty()) {
                sharedPreferencesManager.saveWidgetPlannedDose(emptyList())
            } else {
                sharedPreferencesManager.saveWidgetPlannedDose(plannedDoses)
            }

            return Result.success()
        }

        // Network and server-side errors are retried and count toward MAX_ATTEMPTS. Client errors
        // and any other exception end the run as a failure.
        return when (apiResult.exceptionOrNull()) {
            is NetworkConnectionException -> Result.retry()
            is ApiClientException -> Result.failure()
            is ApiServerSideException -> Result.retry()
            else -> Result.failure()
        }
    }

    /**
     * The dispatcher defaults to Dispatchers.IO, so the preference reads and writes and the
     * repository call run off the main thread.
     */
    override suspend fun doWork(): Result = withContext(dispatcher) {
        refreshPlannedDose()
    }
}
