package com.mivonex.hemophilia.data.operations.people

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.mivonex.hemophilia.data.exceptions.WrongTypeException
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.data.operations.dto.SendMessageDto
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiForbiddenException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException

/**
 * Creates a [Message] on the remote platform.
 * It is called when the user is sending a new [Message] to a [Contact].
 */
class CreateMessageOperation : BaseOperation() {

    /**
     * Assigned only in parseParams, which runs before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMessage: Message

    /**
     * Steps run in order: context, inject, parse, then validate. Three outcomes: an invalid record
     * returns an error with nothing saved. Offline, or a server or no-response failure, saves the
     * record as pending and reports success. A client error cleans up locally and reports an
     * error.
     */
    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {

        mContext = context

        // inject dependencies
        inject()

        // parse the supplied params
        parseParams(request)

        // check it is valid to carry out this operation
        if (!isValidOperation()) {
            Log.e(TAG, "Message is in an invalid state for this operation")
            return resultAsError // no need to set error state - operation remains in pending state
        }

        // the record is valid so update its timestamps - all changes to the model are local at this point
        // NB it is necessary to set them now because if the request should fail we cache
        // the updated record, and we need to send these same timestamps to the API upon retry
        mMessage.touchTimestamps()

        // check if we have connectivity, if not store to disk and return success as if the operation was executed
        if (!networkDataSource.isNetworkAvailable()) {

            saveAsOperationPending()

            // although the operation wasn't strictly completed we are successful in queuing it for later
            return resultAsSuccess
        }

        // connectivity check OK, so generate the DTO
        val messageDto = SendMessageDto(
            null,
            mMessage.happenedAt.toLong(),
            mMessage.updatedAt.toLong(),
            mMessage.to!!,
            mMessage.from ?: mUsername,
            mMessage.text!!,
            false,
            mUsername
        )

        // send to remote and handle responses
        return networkDataSource.sendMessage(messageDto).fold(
            { sentMessageResponse ->

                // update the message with the message returned by the remote
                mMessage.updateWith(sentMessageResponse)

                // Saved after updateWith so the cached record holds the values returned by the
                // remote.
                saveAsOperationCompleted()
                resultAsSuccess
            },

            { exc ->
                when (exc) {
                    is ApiNotFoundException,
                    is ApiForbiddenException -> {

                        // indicates the user does not have the supplied username
                        onRemoteNotFoundError()
                        // The record has been flagged or removed locally, yet the result is an
                        // error, unlike the pending path.
                        resultAsError
                    }

                    is ApiUnprocessableException,
                    is ApiConflictException,
                    is ApiClientException -> {

                        // indicates a problem with an update operation or bad request
                        onInvalidRequestError()
                        resultAsError
                    }

                    // '5xx' server error or no response - queue the operation for later
                    else -> {
                        // Any failure not matched above lands here and is queued for retry rather
                        // than dropped.
                        saveAsOperationPending()
                        resultAsSuccess
                    }
                }
            }
        )
    }

    /**
     *
     * Runs pre checks to check whether the supplied message can be used in it's current state.
     * Prevents errors in the execution of the operation by failing early if data model is invalid
     *
     * @return         True or false
     */
    private fun isValidOperation() = mMessage.platformId == null

    /**
     *
     * Invoked when the remote system rejected the request for the [Message].
     *
     * If the record is not persisted, it's simply removed from the DB.
     * If persisted, it's cleaned, it's state updated and cached
     */
    private suspend fun onInvalidRequestError() {
        // An unpersisted record has no row to update, so it is deleted. A persisted one keeps its
        // row with updatedAt reset to 0.
        mMessage.apply {
            if (!isPersisted) {
                diskDataSource.deleteMessage(this)
            } else {
                // prevent spurious errors
                updatedAt = 0
                // set the upload status and re-save
                uploadStatus = 5
                diskDataSource.saveMessage(this)
            }
        }
    }

    /**
     *
     * Invoked when the specified [Message] is to be missing on the remote system.
     *
     * The record is marked as deleted locally and, if persisted, removed from the DB.
     */
    private suspend fun onRemoteNotFoundError() {

        // remove the remote state so we don't attempt to delete it again
        mMessage.platformId = null
        // If the record is not persisted, these flags change only the in-memory object; nothing is
        // written to disk.
        mMessage.isDeletedLocally = true

        // only delete from the disk if it was persisted
        if (mMessage.isPersisted) {
            diskDataSource.deleteMessage(mMessage)
        }
    }

    /**
     *
     * Deserializes the values supplied in this operation's [OperationRequest].
     *
     * @param request  The [OperationRequest] encapsulating the operation parameters
     */
    private fun parseParams(request: OperationRequest) {
        // Only a Message is accepted. Any other value, including null, throws WrongTypeException
        // before any network or disk work.
        val contact = request.getParcelable(PARAM_RECORD)
        if (contact is Message) {
            mMessage = contact
        } else {
            throw WrongTypeException(Contact::class.java.simpleName)
        }

        // username can be sent as a parameter - this means we don't need to depend on an active
        // UserManager in the context of an operation. If the operation isn't created with an
        // explicit username then we default to the Message's username.
        request.getString(PARAM_USERNAME).also { mUsername = it ?: mMessage.username }
    }

    /**
     * Writes the whole record. It differs from saveAsOperationPending only in the uploadStatus
     * value.
     */
    private suspend fun saveAsOperationCompleted() {
        mMessage.uploadStatus = 5
        diskDataSource.saveMessage(mMessage)
    }

    private suspend fun saveAsOperationPending() {
        mMessage.uploadStatus = 2
        diskDataSource.saveMessage(mMessage)
    }

    companion object {
        private const val REQUEST_TYPE = 44
        private const val PARAM_RECORD = "extra_param_record"

        /**
         * Username of the account the operation is run for. The passed record's username field
         * can be null, so the username is passed to the operation explicitly.
         */
        private const val PARAM_USERNAME = "extra_username"

        /**
         * Builds a [OperationRequest] that can be consumed by this operation
         * for creating a [Message] for a single [Contact] on the platform.
         *
         * @param message The [Message] to be created on the remote platform
         * @return        The [OperationRequest] object
         */
        fun buildRequest(message: Message): OperationRequest {
            // This changes the caller's Message: a null username is replaced by the sender. If
            // both are null, the extra is null and parseParams falls back to the still-null
            // mMessage.username.
            val request = OperationRequest(REQUEST_TYPE)
            // fall back to the sender when the message has no username
            message.username = message.username ?: message.from
            request.put(PARAM_RECORD, message)
            request.put(PARAM_USERNAME, message.username)
            return request
        }
    }
}
