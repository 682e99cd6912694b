/*
 * Uploads one factor supplier record to the server and brings the local greenDAO copy in line with
 * the outcome. executeRequest sets the context, injects dependencies, reads the record from the
 * request and refreshes its timestamps. When offline it stores the record locally. Otherwise it
 * uploads the record and, on success, stores the server's version. On failure, the exception type
 * picks the local action, and then API errors go to handleApiException while network failures are
 * rethrown as ConnectivityException. Each path that returns yields an empty Bundle.
 */
package com.mivonex.hemophilia.data.operations.inventory

import android.content.Context
import android.os.Bundle
import com.mivonex.hemophilia.data.exceptions.ConnectivityException
import com.mivonex.hemophilia.data.exceptions.WrongTypeException
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.model.greendao.FactorSupplier
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiEnhanceYourCalmException
import com.mivonex.hemophilia.newversion.data.exception.ApiException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException

class UploadSupplierOperation : BaseOperation() {
    /**
     * Set only by parseParams, so every method below depends on parseParams having run first.
     */
    private lateinit var mRecord: FactorSupplier

    @Throws(ConnectivityException::class, WrongTypeException::class, ApiException::class)
    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
        // Must be assigned before save or deleteRecord, which look up the DAO session through
        // mContext.
        mContext = context
        inject()

        parseParams(request)

        // Timestamps are refreshed before the offline check, so the copy stored as pending carries
        // them too.
        mRecord.touchTimestamps()

        if (!networkDataSource.isNetworkAvailable()) {
            // Offline is not an error here: the record is kept locally and the operation still
            // reports completion.
            saveAsOperationPending()
            return getAsOperationCompleted()
        }

        val result = networkDataSource.uploadFactorSupplier(mRecord)
        if (result.isSuccess) {
            // The server's response is merged into the record before it is stored, so the local
            // row matches the server.
            mRecord.update(result.getOrThrow())
            saveAsUploadCompleted()
            return getAsOperationCompleted()
        }

        // exceptionOrNull is non-null here because the success case has already returned.
        when (result.exceptionOrNull()) {
            is ApiNotFoundException -> onRemoteNotFoundError()
            is ApiUnauthorizedException,
            is ApiEnhanceYourCalmException -> saveAsOperationPending()
            is ApiConflictException,
            is ApiUnprocessableException,
            is ApiClientException -> onInvalidRequestError()
            else -> saveAsOperationPending()
        }

        // Local state is settled first. A NetworkConnectionException falls into the else branch
        // above, so the record is saved as pending and then ConnectivityException is thrown.
        val exception = result.exceptionOrNull()

        if (exception is ApiException) {
            handleApiException(exception)
        } else if (exception is NetworkConnectionException) {
            throw ConnectivityException()
        }

        return getAsOperationCompleted()
    }

    private fun parseParams(request: OperationRequest) {
        val payload = request.getParcelable(PARAM_FACTOR_SUPPLIER)
        if (payload !is FactorSupplier) {
            throw WrongTypeException(FactorSupplier::class.java.simpleName);
        }
        mRecord = payload
        // Falls back to the record's own username when the extra is absent; buildRequest always
        // sets it.
        mUsername = request.getString("extra_username") ?: mRecord.username
    }

    private suspend fun saveAsUploadCompleted(): Unit = save(mRecord)

    private suspend fun saveAsOperationPending(): Unit = save(mRecord)

    private suspend fun onInvalidRequestError() {
        // An unsaved record has no row to keep, so it is discarded instead of being saved with
        // updatedAt reset.
        if (!mRecord.isPersisted) {
            deleteRecord(mRecord)
            return
        }
        // Keep the stored record, but reset its update time
        mRecord.updatedAt = 0
        save(mRecord)
    }

    private suspend fun onRemoteNotFoundError(): Unit = deleteRecord(mRecord)

    private suspend fun save(supplier: FactorSupplier) {
        MHGreenDao.getDaoSession(mContext).factorSupplierDao.insertOrReplace(supplier)
    }


    private suspend fun deleteRecord(supplier: FactorSupplier) {
        // A record that was never stored is left untouched, so calling this on an unsaved record
        // does nothing.
        if (supplier.isPersisted) {
            MHGreenDao.getDaoSession(mContext).factorSupplierDao.delete(supplier)
            // The id is cleared after the row is removed, so the object no longer carries the
            // deleted key.
            supplier.id = null
        }
    }

    private fun getAsOperationCompleted(): Bundle {
        return Bundle()
    }

    companion object {
        const val REQUEST_TYPE = 0x49
        private val PARAM_FACTOR_SUPPLIER = "PARAM_FACTOR_SUPPLIER"

        /**
         * Writes the same key and extra_username that parseParams reads back.
         */
        fun buildRequest(record: FactorSupplier): OperationRequest =
            OperationRequest(REQUEST_TYPE).apply {
                put(PARAM_FACTOR_SUPPLIER, record)
                put("extra_username", record.username)
            }
    }
}
