/*
 * Maps each known work name to its worker class and gives WorkManager a one-shot request under
 * that unique name. scheduleWork looks up the class, builds a request that needs a connected
 * network and may carry an initial delay, and picks REPLACE or KEEP from the replace flag.
 * scheduleWorkNow goes through scheduleWork with no delay and with replace on. Unknown names are
 * logged and dropped, while cancelWork passes any name straight to WorkManager.
 */
package com.mivonex.hemophilia.newversion.data.worker

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * IMyWorkManager over WorkManager. Each work name stands for its worker class; the work runs only
 * while the device is connected.
 */
class MyWorkManager(private val context: Context) : IMyWorkManager {

    val TAG: String
        get() = MyWorkManager::class.java.simpleName

    /**
     * Any other name gives null, which scheduleWork logs as an error and then ignores.
     */
    private fun workerClassOf(workName: String): Class<out ListenableWorker>? = when (workName) {
        SynchronizationWorker.UNIQUE_WORK_NAME -> SynchronizationWorker::class.java
        PhotoSynchronizationWorker.UNIQUE_WORK_NAME -> PhotoSynchronizationWorker::class.java
        else -> null
    }

    private fun buildWorkRequest(workerClass: Class<out ListenableWorker>, delaySeconds: Long): OneTimeWorkRequest {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val builder = OneTimeWorkRequest.Builder(workerClass)
        // A delay of zero or less skips setInitialDelay, so the request can run as soon as the
        // network constraint holds. A delay of 30 gives a 30-second initial delay.
        if (delaySeconds > 0) {
            builder.setInitialDelay(delaySeconds, TimeUnit.SECONDS)
        }
        return builder
            .setConstraints(constraints)
            .build()
    }

    override fun scheduleWork(workName: String, delaySeconds: Long, replace: Boolean) {
        val workerClass = workerClassOf(workName)
        if (workerClass == null) {
            Log.e(TAG, "No worker for work name `$workName`")
            return
        }
        WorkManager.getInstance(context).enqueueUniqueWork(
            workName,
            if (replace) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
            buildWorkRequest(workerClass, delaySeconds),
        )
    }

    override fun scheduleWorkNow(workName: String) {
        scheduleWork(workName, 0, true)
    }

    override fun cancelWork(workName: String) {
        WorkManager.getInstance(context).cancelUniqueWork(workName)
    }
}
