/*
 * Uploads one exercise recognition record and marks it completed when the server accepts it or
 * rejects it in a way that resending would not change. buildRequest packs the record and its
 * username into a request of type 75. executeRequest sets the context and injects, then
 * parseParams fills mRecord and mUsername, which the later steps share. If there is no network, or
 * the failure is unauthorized, enhance-your-calm or any unlisted error, the record is left
 * untouched so its pending status stays. On success, not found, conflict, unprocessable or client
 * errors, the status is set to completed. Every handled case returns an empty Bundle.
 */
package com.mivonex.hemophilia.data.operations.exerciserecognition

import android.content.Context
import android.os.Bundle

import com.mivonex.hemophilia.data.exceptions.WrongTypeException
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.model.greendao.ExerciseRecognition
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiEnhanceYourCalmException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException
import com.mivonex.hemophilia.utils.ExerciseRecognitionUtils

class UploadExerciseOperation : BaseOperation() {

    companion object {
        fun buildRequest(record: ExerciseRecognition): OperationRequest {
            val request = OperationRequest(75)
            request.put("extra_username", record.username)
            request.put(PARAM_LIST_EXERCISE, record)
            return request
        }

        const val PARAM_LIST_EXERCISE = "PARAM_LIST_EXERCISE"
    }

    /**
     * Only parseParams sets this, so reading it before parseParams throws because it is lateinit.
     */
    private lateinit var mRecord: ExerciseRecognition

    override suspend fun executeRequest(
        context: Context,
        request: OperationRequest
    ): Bundle {
        mContext = context
        inject()
        parseParams(request)

        if (!networkDataSource.isNetworkAvailable()) {
            saveAsOperationPending()
            return getAsOperationCompleted()
        }

        val result = networkDataSource.uploadExercise(mRecord, true)
        result.onSuccess {
            saveAsOperationCompleted()
        }.onFailure {
            // Branches are checked in order, so an exception matching several listed types takes
            // the first branch that matches; anything unmatched is treated as retryable and left
            // pending.
            when(result.exceptionOrNull()) {
                is ApiNotFoundException -> onRemoteNotFoundError()
                is ApiUnauthorizedException, is ApiEnhanceYourCalmException ->
                    saveAsOperationPending()
                is ApiConflictException, is ApiUnprocessableException, is ApiClientException ->
                    onInvalidRequestError()
                else -> saveAsOperationPending()
            }
        }

        return getAsOperationCompleted()
    }

    private fun parseParams(request: OperationRequest) {
        // A missing value or one of another type throws WrongTypeException, which ends the
        // operation before any network call.
        val requestRecord = request.getParcelable(PARAM_LIST_EXERCISE)
        if (requestRecord is ExerciseRecognition) {
            mRecord = requestRecord
        } else {
            throw WrongTypeException(ExerciseRecognition::class.java.simpleName)
        }

        // Falls back to the record's own username, and then to an empty string if both are null.
        val username = request.getString("extra_username")
            ?: mRecord.username
        mUsername = username ?: ""
    }

    private suspend fun saveAsOperationPending() {
        // The record keeps its pending upload status.
    }

    private suspend fun saveAsOperationCompleted() {
        ExerciseRecognitionUtils.setUploadStatusCompleted(mContext, mRecord)
    }

    private fun save(recognition: ExerciseRecognition) {
        val daoSession = MHGreenDao.getDaoSession(mContext)
        daoSession.exerciseRecognitionDao.insertOrReplace(recognition)
    }

    private suspend fun deleteRecord(recognition: ExerciseRecognition) {
        if (recognition.isPersisted) {
            val daoSession = MHGreenDao.getDaoSession(mContext)
            daoSession.exerciseRecognitionDao.delete(recognition)
            recognition.id = null
        }
    }

    /**
     * A record the server does not know is still marked completed, so it is not sent again.
     */
    private suspend fun onRemoteNotFoundError() {
        saveAsOperationCompleted()
    }

    /**
     * Rejected requests are also marked completed, so the same record is not resent.
     */
    private suspend fun onInvalidRequestError() {
        saveAsOperationCompleted()
    }

    private fun getAsOperationCompleted(): Bundle {
        return Bundle()
    }
}
