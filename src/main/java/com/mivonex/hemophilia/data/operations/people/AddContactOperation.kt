/*
 * Sends a new contact to the server and mirrors the outcome in local storage. Callers build the
 * request with buildRequest; executeRequest then calls parseParams, which must fill mContact
 * before any other method touches it. When offline, or on an unclassified server failure, the
 * contact is saved locally through saveAsOperationPending. On success the server's copy replaces
 * it; on not-found or forbidden it is deleted locally; on client-side rejections its updatedAt is
 * reset.
 */
package com.mivonex.hemophilia.data.operations.people

import android.content.Context
import android.os.Bundle
import com.mivonex.hemophilia.data.exceptions.WrongTypeException
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiForbiddenException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException

class AddContactOperation : BaseOperation() {
    companion object {
        private const val REQUEST_TYPE = 50
        fun buildRequest(contact: Contact): OperationRequest {
            // Throws IllegalArgumentException when myUsername is null, so parseParams always has a
            // username fallback.
            require(contact.myUsername != null) { "Missing myUsername in contact" }
            return OperationRequest(REQUEST_TYPE).apply {
                put("extra_contact", contact)
                put("extra_username", contact.myUsername)
            }
        }
    }

    /**
     * Assigned only in parseParams; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContact: Contact

    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
        mContext = context
        inject()
        parseParams(request)
        if (!networkDataSource.isNetworkAvailable()) {
            saveAsOperationPending()
            notifyContactsUpdated()
            return resultAsSuccess
        }
        val result = networkDataSource.addContact(mContact)
        if (result.isSuccess) {
            val updatedContact = result.getOrThrow()
            // The server's copy is saved, then copied into mContact so the in-memory contact
            // matches storage.
            updatedContact.touchTimestamps()
            val newContact = diskDataSource.saveContact(updatedContact)
            mContact.update(newContact)
            notifyContactsUpdated()
            return resultAsSuccess
        }

        // Any other exception, including a null one, falls through to the pending save and reports
        // success.
        when (result.exceptionOrNull()) {
            is ApiNotFoundException, is ApiForbiddenException -> {
                onRemoteNotFoundError()
                return resultAsError
            }
            is ApiUnprocessableException, is ApiConflictException, is ApiClientException -> {
                onInvalidRequestError()
                return resultAsError
            }
            else -> {}
        }
        saveAsOperationPending()
        notifyContactsUpdated()
        return resultAsSuccess
    }

    private suspend fun saveAsOperationPending() {
        savePendingContactAccepted()
    }

    private fun parseParams(request: OperationRequest) {
        (request.getParcelable("extra_contact") as? Contact)?.let {
            mContact = it
        } ?: throw WrongTypeException(Contact::class.java.simpleName)
        // The explicit username extra takes priority; the contact's own myUsername is the
        // fallback.
        mUsername = request.getString("extra_username") ?: mContact.myUsername
    }

    private suspend fun savePendingContactAccepted() {
        mContact.touchTimestamps()
        mContact.myPhi = true
        mContact.teamStatus = Contact.TEAM_STATUS.ACCEPTED
        mContact.isDeletedLocally = false
        // Set alongside the accepted team status before the single save below.
        mContact.uploadStatus = 2
        diskDataSource.saveContact(mContact)
    }

    private suspend fun onRemoteNotFoundError() {
        diskDataSource.deleteContact(mContact.username)
    }

    private suspend fun onInvalidRequestError() {
        // Only an already stored contact is touched; if none matches, nothing is saved.
        diskDataSource.getContact(mContact.username, mContact.myUsername)?.let {
            it.updatedAt = 0L
            diskDataSource.saveContact(it)
        }
    }

    private fun notifyContactsUpdated() {
        sendLocalBroadcast("com.mivonex.broadcast.newUsers")
    }
}
