package com.mivonex.hemophilia.newversion.data.worker

import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import com.mivonex.hemophilia.newversion.data.repository.LegacyRepository
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.utils.toUnitType
import com.mivonex.hemophilia.utils.IPreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Uploads photos queued on disk. A network loss ends in retry; a lost session or too many attempts
 * ends in failure.
 */
class PhotoSynchronizationWorker(context: Context, workerParameters: WorkerParameters): CoroutineWorker(context, workerParameters) {
    private var dispatcher = Dispatchers.IO
    @Inject
    lateinit var repository: LegacyRepository
    @Inject
    lateinit var repositoryHealthRecords: HealthRecordsRepository
    @Inject
    lateinit var preferencesManager: IPreferencesManager
    @Inject
    lateinit var networkDataSource: ILegacyNetworkDataSource
    @Inject
    lateinit var diskDataSource: ILegacyDiskDataSource

    /**
     * Counts the photos flushed in this run. The finished broadcast is sent only when this is
     * above zero.
     */
    private var mProcessedCount = 0
    val TAG: String
        get() = PhotoSynchronizationWorker::class.java.simpleName

    override suspend fun doWork(): Result = withContext(dispatcher) {

        resetProcessedCount()
        val syncResult = doSynchronization()
        val success = syncResult is Result.Success
        synchronizationFinished(success)

        return@withContext syncResult
    }

    private suspend fun doSynchronization(): Result {
        val retryCount = this.runAttemptCount

        // runAttemptCount is 0 on the first run, so with MAX_ATTEMPTS at 20 the 22nd run (count
        // 21) fails without uploading.
        if (retryCount > MAX_ATTEMPTS)
            return getAsFailure()

        // Each retry raises runAttemptCount toward MAX_ATTEMPTS.
        if (!getNetworkEnabled())
            return getAsRetry()

        val logged = isLogged()
        // The token is cleared and the app is told. Failure stops further retries of this chain.
        if (!logged) {
            invalidateAuth()
            broadcastInvalidSignIn()
            return getAsFailure()
        }
        val result = uploadPendingPhotos()

        // Only auth or network errors come back as failure. Any other upload error was passed
        // over, so the run ends in success.
        if (isFatal(result))
            return getAsFailure()

        if (isRetry(result))
            return getAsRetry()

        return getAsSuccess()
    }

    private fun resetProcessedCount() {
        mProcessedCount = 0
    }

    private fun getNetworkEnabled(): Boolean = networkDataSource.isNetworkAvailable()

    private fun synchronizationFinished(success: Boolean) {
        if (success && mProcessedCount > 0)
            broadcastPhotoUploaded()

    }

    private fun getAsSuccess() = Result.success()

    private fun getAsRetry() = Result.retry()

    private fun getAsFailure() = Result.failure()

    // Uploads pending photos newest first; stops at the first auth or network failure.
    private suspend fun uploadPendingPhotos(): kotlin.Result<Unit> {
        val sorted = diskDataSource.getPendingPictures().sortedWith(PhotoIdDescendingComparator())

        // An empty list ends in success with no broadcast.
        for (picture: Photo in sorted) {
            val result = repositoryHealthRecords.flush(picture)
            // Other failure types neither stop the loop nor keep the photo from being counted.
            if (isFatalOrNetworkDown(result))
                return result.toUnitType()
            incrementProcessedCount()
        }
        return kotlin.Result.success(Unit)
    }

    private fun incrementProcessedCount() {
        mProcessedCount++
    }

    /**
     * Only auth and network errors stop the batch.
     */
    private fun isFatalOrNetworkDown(result: kotlin.Result<*>): Boolean {
        if (result.isSuccess)
            return false
        return isFatal(result) || isRetry(result)
    }

    private fun isFatal(result: kotlin.Result<*>): Boolean {
        if (result.isSuccess)
            return false
        val exception = result.exceptionOrNull()
        return exception is ApiUnauthorizedException
    }

    private fun isRetry(result: kotlin.Result<*>): Boolean {
        if (result.isSuccess)
            return false
        val exception = result.exceptionOrNull()
        return exception is NetworkConnectionException
    }

    private fun invalidateAuth() {
        preferencesManager.invalidateAuthToken()
    }

    private fun broadcastInvalidSignIn() {
        val intent = buildIntent("extra_invalid_login")
        applicationContext.sendBroadcast(intent)
    }
    private fun broadcastPhotoUploaded() {

        val intent = buildIntent("extra_sync_finished")
        applicationContext.sendBroadcast(intent)
    }

    private fun buildIntent(action: String): Intent {
        val intent = Intent(action)
        // Limits delivery to receivers in this app's package.
        intent.setPackage(applicationContext.packageName)
        return intent
    }

    private fun isLogged(): Boolean = preferencesManager.isLogged()


    companion object {
        // Shared by scheduling and cancelWork, so at most one request is pending under this name.
        const val UNIQUE_WORK_NAME = "PhotoSynchronizationWorker"
        private const val MAX_ATTEMPTS = 20

        fun scheduleWork(context: Context) {
            scheduleWork(context, 0, false)
        }

        // delay is in seconds. KEEP leaves pending or running work untouched and drops the new
        // request. REPLACE cancels the old work first.
        fun scheduleWork(context: Context, delay: Long = 0, replace: Boolean = false) {
            val workManager = WorkManager.getInstance(context)
            val uploadWorkRequest: OneTimeWorkRequest = buildWorkRequest(delay)
            workManager.enqueueUniqueWork(
                UNIQUE_WORK_NAME,
                if (replace) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
                uploadWorkRequest,
            )
        }

        // Cancels any pending or running sync and enqueues one with no delay.
        fun scheduleWorkNow(context: Context) {
            scheduleWork(context, 0, true)
        }

        private fun buildWorkRequest(delay: Long = 0): OneTimeWorkRequest {
            // WorkManager starts only once connected. The check in doSynchronization covers a
            // connection lost after that.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val builder = OneTimeWorkRequest.Builder(PhotoSynchronizationWorker::class.java)
            // A delay of zero or less runs as soon as the constraints allow.
            if (delay > 0)
                builder.setInitialDelay(delay, TimeUnit.SECONDS)
            return builder
                .setConstraints(constraints)
                .build()
        }

        fun cancelWork(context: Context) {
            val workManager = WorkManager.getInstance(context)
            workManager.cancelUniqueWork(UNIQUE_WORK_NAME)
        }
    }
}
