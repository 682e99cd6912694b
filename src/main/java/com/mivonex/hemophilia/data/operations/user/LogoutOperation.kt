/*
 * Logs the user out. When the network is available it first notifies the server, then stops the
 * sync worker and push registration, cancels alarms for stored treatments, and clears preferences
 * (keeping login data) and the local tables through TruncateTablesOperation. execute sets
 * mContext, calls inject and fetches appAlarmManager before the other steps, which depend on them.
 */
package com.mivonex.hemophilia.data.operations.user

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.data.operations.system.TruncateTablesOperation
import com.mivonex.hemophilia.domain.alarms.AppAlarmManager
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.utils.PushGcmSupport

class LogoutOperation : BaseOperation() {

    /**
     * Assigned in execute, so calling cancelScheduledAlarms before that throws.
     */
    lateinit var appAlarmManager: AppAlarmManager

    private fun callTruncateTableOperation(context: Context): Boolean {
        // Truncation errors are logged with their stack trace and turned into false instead of
        // being rethrown.
        return try {
            val operation = TruncateTablesOperation()
            operation.execute(context)
            true
        } catch (e: Exception) {
            Log.e(TAG, e.stackTraceToString())
            false
        }
    }

    private suspend fun cancelScheduledAlarms() {
        val treatments = diskDataSource.getTreatments()
        // Treatments that have no key are skipped.
        appAlarmManager.cancelAllAlarms(treatments.mapNotNull { it.treatmentKey })
    }

    private fun parseParams(request: OperationRequest) {
        mUsername = request.getString("extra_username") ?: ""
    }

    private fun stopSynchronization(context: Context) {
        synchronizationWorkManager.cancelWork("SynchronizationWorker")
        PushGcmSupport.clearRegistrationId(context)
    }

    fun clearUserData(context: Context) {
        preferencesManager.clearAllButLoginData()
        // The application context is passed, not the caller's context.
        callTruncateTableOperation(context.applicationContext)
    }

    suspend fun execute(context: Context) {
        mContext = context
        inject()
        appAlarmManager = HiltEntryPoints.getAlarmManager(context)

        mUsername = ""

        // When offline, the server logout is skipped but the local cleanup still runs.
        if (networkDataSource.isNetworkAvailable()) {
            networkDataSource.logout()
        }

        stopSynchronization(context)
        // Runs while treatments are still stored, before clearUserData deletes treatment rows.
        cancelScheduledAlarms()
        clearUserData(context)
    }

    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
        execute(context)
        return Bundle()
    }

    companion object {
        private const val REQUEST_TYPE = 2

        /**
         * Builds a request that carries only the type code 2, the same value as REQUEST_TYPE.
         */
        fun buildRequest(): OperationRequest {
            return OperationRequest(
                2
            )
        }
    }
}
