/*
 * Provides shared plumbing for operations: injected data sources, result bundles flagged by
 * "result_is_success", local broadcasts limited to the app package, optional reads from an
 * OperationRequest, and API error handling. A subclass must assign mContext before calling
 * inject(), which fills the four data-source fields from HiltEntryPoints. Until that happens,
 * helpers that touch those fields or mContext throw UninitializedPropertyAccessException. An API
 * status of 409 schedules synchronization work instead of propagating the exception.
 */
package com.mivonex.hemophilia.data.operations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mivonex.hemophilia.data.exceptions.ConnectivityException
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.newversion.data.exception.ApiException
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager
import com.mivonex.hemophilia.utils.IPreferencesManager

abstract class BaseOperation : Operation {
    lateinit var mContext: Context
    lateinit var mUsername: String
    lateinit var networkDataSource: ILegacyNetworkDataSource
    lateinit var diskDataSource: ILegacyDiskDataSource
    lateinit var preferencesManager: IPreferencesManager
    lateinit var synchronizationWorkManager: IMyWorkManager
    /**
     * Builds a new Bundle on each read, so a caller can add extras to one result without affecting
     * any other result; subclasses may override it to add fields.
     */
    open val resultAsSuccess: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("result_is_success", true)
            return result
        }

    open val resultAsError: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("result_is_success", false)
            return result
        }

    private fun scheduleSynchronizationWork(context: Context) {
        synchronizationWorkManager.scheduleWork("SynchronizationWorker", 120L, false)
    }

    /**
     * Must run after mContext is assigned, because reading it while unset throws
     * UninitializedPropertyAccessException. It is open so a subclass can replace or extend the
     * lookups.
     */
    protected open fun inject() {
        val _mContext = mContext
        diskDataSource = HiltEntryPoints.getDiskDataSource(_mContext)
        networkDataSource = HiltEntryPoints.getNetworkDataSource(_mContext)
        preferencesManager = HiltEntryPoints.getPreferencesManager(_mContext)
        synchronizationWorkManager = HiltEntryPoints.getMyWorkManager(_mContext)
    }

    /**
     * Evaluated on each access from the runtime class, so each subclass logs under its own simple
     * name.
     */
    protected val TAG: String
        get() = javaClass.simpleName

    protected fun sendLocalBroadcast(action: String) {
        // The cast selects the Bundle overload; a bare null would be ambiguous between the Bundle?
        // and String? overloads.
        sendLocalBroadcast(action, null as Bundle?)
    }

    protected fun sendLocalBroadcast(action: String, bundle: Bundle?) {
        val intent = Intent(action)
        intent.setPackage(mContext.packageName)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
    }

    /**
     * Sends a local broadcast that carries a boolean marker extra set to true.
     *
     * @param action the local broadcast action
     * @param extra name of the marker extra, or null to send none
     */
    protected fun sendLocalBroadcast(action: String, extra: String?) {
        val intent = Intent(action)
        intent.setPackage(mContext.packageName)
        if (extra != null) {
            intent.putExtra(extra, true)
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
    }

    protected fun isNetworkAvailable(): Boolean {
        return networkDataSource.isNetworkAvailable()
    }

    @Throws(ConnectivityException::class)
    protected fun isNetworkAvailableOrThrowException() {
        if (!networkDataSource.isNetworkAvailable()) {
            throw ConnectivityException()
        }
    }

    protected fun buildBroadcastIntent(action: String): Intent {
        val intent = Intent(action)
        intent.setPackage(mContext.packageName)
        return intent
    }

    /**
     * These helpers return null for an absent key, unlike OperationRequest.getInt, which falls
     * back to 0. This keeps a stored 0 distinguishable from a missing value, and the same holds
     * for getLong and getString.
     */
    protected fun getInt(request: OperationRequest, paramName: String): Int? {
        return if (request.contains(paramName)) request.getInt(paramName) else null
    }

    protected fun getLong(request: OperationRequest, paramName: String): Long? {
        return if (request.contains(paramName)) request.getLong(paramName) else null
    }

    protected fun getString(request: OperationRequest, paramName: String): String? {
        return if (request.contains(paramName)) request.getString(paramName) else null
    }

    protected val loggedInUsername: String?
        get() = preferencesManager.getLoggedInUsername()

    /**
     * Treats an empty username as absent. mUsername must already be assigned, since it is lateinit
     * and reading it unset throws.
     */
    protected val usernameOrNull: String?
        get() = if (mUsername.isNotEmpty()) {
            mUsername
        } else null

    @Throws(ApiException::class)
    protected fun handleApiException(exception: ApiException) {
        // Status 409 is absorbed by scheduling the "SynchronizationWorker" job with the arguments
        // 120L and false; any other status is rethrown to the caller.
        when (exception.statusCode) {
            409 -> scheduleSynchronizationWork(mContext)
            else -> throw exception
        }
    }
}
