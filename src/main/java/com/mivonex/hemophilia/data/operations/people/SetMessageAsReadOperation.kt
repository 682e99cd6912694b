/*
 * Marks a message as read locally, then tries to push that change to the server and records the
 * outcome in local storage. executeRequest sets the context and calls inject first, then parses
 * the request into mMessage and mUsername, which every helper reads and changes. When offline or
 * on an unclassified error, the message is saved with a pending upload status and success is
 * reported. A successful call merges the server's copy and saves it as completed. Not-found or
 * forbidden responses remove the message locally, and other client errors go to
 * onInvalidRequestError.
 */
package com.mivonex.hemophilia.data.operations.people

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.mivonex.hemophilia.data.exceptions.WrongTypeException
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiForbiddenException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException

class SetMessageAsReadOperation : BaseOperation() {

    private lateinit var mMessage: Message

    private fun isValidOperation(): Boolean {
        // Only messages that already have a platform id can be sent. A null id makes
        // executeRequest return an error before the message is changed.
        return mMessage.platformId != null
    }

    private suspend fun onInvalidRequestError() {
        // Request was rejected by the server: a record that was never stored locally is dropped
        if (!mMessage.isPersisted) {
            diskDataSource.deleteMessage(mMessage)
            return
        }

        // Reset the server timestamp so an extra sync is required
        mMessage.updatedAt = 0
        // This saves the same status value that saveAsOperationCompleted writes, so the rejected
        // change is not left pending.
        mMessage.uploadStatus = 5
        diskDataSource.saveMessage(mMessage)
    }

    private suspend fun onRemoteNotFoundError() {
        // The remote record is gone or no longer accessible, so it is removed locally
        mMessage.platformId = null
        mMessage.isDeletedLocally = true
        if (mMessage.isPersisted) {
            diskDataSource.deleteMessage(mMessage)
        }
    }

    private fun parseParams(opRequest: OperationRequest) {
        val extractedRecord = opRequest.getParcelable(PARAM_RECORD)
        if (extractedRecord !is Message) {
            throw WrongTypeException(Contact::class.java.simpleName)
        }
        mMessage = extractedRecord
        // The username in the request wins. The message's own username is used only when that
        // extra is missing.
        mUsername = opRequest.getString("extra_username") ?: mMessage.username
    }

    private suspend fun saveAsOperationCompleted() {
        mMessage.uploadStatus = 5
        diskDataSource.saveMessage(mMessage)
    }

    private suspend fun saveAsOperationPending() {
        mMessage.uploadStatus = 2
        diskDataSource.saveMessage(mMessage)
    }

    override suspend fun executeRequest(context: Context, opRequest: OperationRequest): Bundle {
        mContext = context
        inject()

        // Validate and load request arguments
        parseParams(opRequest)

        if (!isValidOperation()) {
            Log.e(TAG, "Message is in an invalid state for this operation")
            return resultAsError
        }

        // The read flag and timestamps are set before the network check, so both the pending path
        // and the upload path save them.
        mMessage.isRead = true
        mMessage.touchTimestamps()

        // Case when network is not available, save for later and return success
        if (!networkDataSource.isNetworkAvailable()) {
            // Set the new status as pending
            saveAsOperationPending()

            return resultAsSuccess
        }

        // fold turns the call's Result into a Bundle, and each branch saves or deletes locally
        // before returning.
        return networkDataSource.setMessageRead(mMessage).fold(
            onSuccess = { updatedMessage ->
                // Update locally and mark as completed
                mMessage.updateWith(updatedMessage)
                saveAsOperationCompleted()
                resultAsSuccess
            },
            onFailure = { error ->
                when (error) {
                    is ApiNotFoundException, is ApiForbiddenException -> {
                        onRemoteNotFoundError()
                        resultAsError
                    }

                    is ApiUnprocessableException, is ApiConflictException,
                    is ApiClientException -> {
                        onInvalidRequestError()
                        resultAsError
                    }

                    else -> {
                        // Other errors, save for later and return success
                        saveAsOperationPending()
                        // This is reported as success because the change stays stored locally with
                        // the pending status.
                        resultAsSuccess
                    }
                }
            }
        )
    }

    companion object {

        fun buildRequest(message: Message): OperationRequest {
            val request = OperationRequest(REQUEST_TYPE)
            request.put(PARAM_RECORD, message)
            // parseParams reads this key first and falls back to the message's username only when
            // it is absent.
            request.put("extra_username", message.username)
            return request
        }

        private const val REQUEST_TYPE = 45

        private const val PARAM_RECORD = "extra_param_record"
    }

}
