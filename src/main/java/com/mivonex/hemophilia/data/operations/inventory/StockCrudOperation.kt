/*
 * Syncs one MedicationStock record with the server, either uploading it or deleting it, and keeps
 * the local GreenDao row in step with the outcome. executeRequest reads the record from the
 * request, picks the upload or delete path from its flags, broadcasts the record, then returns an
 * empty Bundle. Each path first saves the record with uploadStatus 2, so a missing network leaves
 * it stored for a later retry. Remote failures are sorted by exception type into pending, invalid
 * or not-found handling.
 */
package com.mivonex.hemophilia.data.operations.inventory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mivonex.hemophilia.data.exceptions.WrongTypeException
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiEnhanceYourCalmException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException

class StockCrudOperation : BaseOperation() {

    private lateinit var mRecord: MedicationStock

    /**
     * The record must be enabled and not marked deleted to upload; for example, an enabled record
     * with isDeletedLocally true takes the delete path.
     */
    override suspend fun executeRequest(ctx: Context, request: OperationRequest): Bundle {
        mContext = ctx
        inject()

        parseParams(request)

        if (mRecord.isEnabled && !mRecord.isDeletedLocally) {
            executeUpload()
            notifyObservers()
            return getAsRecordUploaded()
        } else {
            executeDelete()
            notifyObservers()
            return getAsRecordDeleted()
        }
    }

    /**
     * Does nothing for an unpersisted record; after a delete the id is set to null on the
     * in-memory object.
     */
    private suspend fun deleteDB(stock: MedicationStock) {
        if (stock.isPersisted) {
            MHGreenDao.getDaoSession(mContext).delete(stock)
            stock.setId(null)
        }
    }

    /**
     * The record is marked deleted before the remote check, so an offline or failed delete keeps a
     * saved, deleted-flagged record with uploadStatus 2.
     */
    private suspend fun executeDelete() {
        mRecord.uploadStatus = 2
        mRecord.touchTimestamps()
        mRecord.setIsDeletedLocally(true)

        // A record that is not remote has nothing to delete on the server, so only the local row
        // is removed.
        if (!mRecord.isRemoteRecord) {
            deleteDB(mRecord)
            return
        }

        save(mRecord)

        if (!networkDataSource.isNetworkAvailable()) {
            return
        }

        networkDataSource.deleteMedicationStock(mRecord)
            .onSuccess {
                // The local row is removed only after the server confirms the delete.
                deleteDB(mRecord)
            }.onFailure { error ->
                when (error) {
                    is ApiNotFoundException -> onRemoteNotFoundError()
                    is ApiUnauthorizedException,
                    is ApiEnhanceYourCalmException -> saveAsOperationPending()
                    is ApiConflictException,
                    is ApiUnprocessableException,
                    is ApiClientException -> onInvalidRequestError()
                    else -> saveAsOperationPending()
                }
            }
    }

    private suspend fun executeUpload() {
        mRecord.uploadStatus = 2
        mRecord.touchTimestamps()
        save(mRecord)

        // Without a network the saved status 2 row stays as is and no request is made.
        if (!networkDataSource.isNetworkAvailable()) {
            return
        }

        networkDataSource.uploadMedicationStock(mRecord)
            .onSuccess { remoteRecord ->
                mRecord.updateWith(remoteRecord)
                saveAsUploadCompleted()
            }.onFailure { error ->
                when (error) {
                    is ApiNotFoundException -> onRemoteNotFoundError()
                    is ApiUnauthorizedException,
                    is ApiEnhanceYourCalmException -> saveAsOperationPending()
                    is ApiConflictException,
                    is ApiUnprocessableException,
                    is ApiClientException -> onInvalidRequestError()
                    else -> saveAsOperationPending()
                }
            }
    }

    private fun parseParams(request: OperationRequest) {
        // A null or non-MedicationStock value fails the type check and throws, so mRecord is
        // always set once this returns.
        request.getParcelable(PARAM_RECORD).let {
            if (it is MedicationStock) {
                mRecord = it
            } else {
                throw WrongTypeException(MedicationStock::class.java.simpleName)
            }
        }

        // Falls back to the record's own username when the request has none.
        request.getString("extra_username").let {
            mUsername = it ?: mRecord.username
        }
    }

    /**
     * True when GreenDao's insertOrReplace returns a row id above zero.
     */
    private suspend fun save(stock: MedicationStock) =
        MHGreenDao.getDaoSession(mContext).insertOrReplace(stock) > 0L

    private fun getAsRecordDeleted(): Bundle {
        return Bundle().apply {

        }
    }

    private fun getAsRecordUploaded(): Bundle {
        return Bundle().apply {

        }
    }

    /**
     * Sends a one-element list under "results_array" with a local broadcast, so only receivers in
     * this app process get it.
     */
    private fun notifyObservers() {
        ArrayList<MedicationStock>(1).apply {
            add(mRecord)
        }.let { results ->
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent().apply {
                action = "com.mivonex.broadcast.inventory_changed"
                putParcelableArrayListExtra("results_array", results)
            })
        }
    }

    private suspend fun onInvalidRequestError() {
        if (!mRecord.isPersisted) {
            deleteDB(mRecord)
            return
        }

        // A persisted record gets updatedAt 0 and status 5, the same status a completed upload
        // gets.
        mRecord.setUpdatedAt(0L)
        mRecord.uploadStatus = 5
        save(mRecord)
    }

    /**
     * The local row is deleted and the flags change only in memory; the record is not saved again,
     * and the broadcast that follows carries these values.
     */
    private suspend fun onRemoteNotFoundError() {
        deleteDB(mRecord)
        mRecord.setIsDeletedLocally(true)
        mRecord.setPlatformId(null)
    }

    private suspend fun saveAsOperationPending() {
        mRecord.uploadStatus = 2
        save(mRecord)
    }

    private suspend fun saveAsUploadCompleted() {
        mRecord.uploadStatus = 5
        save(mRecord)
    }

    companion object {
        const val REQUEST_TYPE = 61
        private const val PARAM_RECORD = "extra_param_record"

        /**
         * The keys written here must match the ones parseParams reads.
         */
        fun buildRequest(stock: MedicationStock): OperationRequest =
            OperationRequest(REQUEST_TYPE).apply {
                put(PARAM_RECORD, stock)
                put("extra_username", stock.username)
            }
    }
}
