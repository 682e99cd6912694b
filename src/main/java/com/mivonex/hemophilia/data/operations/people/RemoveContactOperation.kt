/*
 * Removes a contact on the server and keeps the local database in step with the outcome.
 * parseParams must run first, because it fills mContact, which every later step reads and changes.
 * When offline, or on an unclassified failure, the contact is saved locally as deleted and pending
 * upload, and the operation reports success. Not-found and forbidden responses delete it locally,
 * while client-error responses reset the stored copy's updatedAt. Both of those cases return an
 * error.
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

class RemoveContactOperation : BaseOperation() {

	/**
	 * Set only by parseParams. Reading it earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var mContact: Contact

	private fun notifyContactsUpdated() {
		sendLocalBroadcast("com.mivonex.broadcast.newUsers")
	}

	private suspend fun onInvalidRequestError() {
		// Changes the stored copy found by both usernames, not mContact. If nothing is stored,
		// nothing happens.
		diskDataSource.getContact(mContact.username, mContact.myUsername)?.run {
			this.updatedAt = 0
			diskDataSource.saveContact(this)
		}
	}

	// the contact is not available remotely, so delete it from the local database
	private suspend fun onRemoteNotFoundError() {
		// Deletes by username alone, while the lookup in onInvalidRequestError also uses
		// myUsername.
		diskDataSource.deleteContact(mContact.username)
	}

	/**
	 * A missing or non-Contact parcel throws WrongTypeException. The username extra takes
	 * precedence over the contact's myUsername.
	 */
	private fun parseParams(request: OperationRequest) {
		(request.getParcelable("extra_contact") as? Contact)?.let { contact ->
			mContact = contact
			mUsername = request.getString("extra_username") ?: contact.myUsername
		} ?: throw WrongTypeException(Contact::class.java.simpleName)
	}

	private suspend fun saveAsOperationPending() {
		savePendingContactDeclined()
	}

	private suspend fun savePendingContactDeclined() {
		// Changes mContact in place, so later reads of mContact see these values.
		mContact.apply {
			touchTimestamps()
			myPhi = false
			teamStatus = Contact.TEAM_STATUS.NONE
			setIsDeletedLocally(true)
			uploadStatus = 2
		}

		diskDataSource.saveContact(mContact)
	}

	override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
		mContext = context
		inject()

		parseParams(request)

		// Offline removal is queued locally and still reported as success.
		if (!networkDataSource.isNetworkAvailable()) {
			saveAsOperationPending()

			notifyContactsUpdated()

			return resultAsSuccess
		}

		val result = networkDataSource.removeContact(mContact)

		if (result.isSuccess) {
			// The server's contact is saved, and its saved form is copied back into mContact.
			result.getOrThrow().apply {
				touchTimestamps()
				val saveContact = diskDataSource.saveContact(this)

				mContact.update(saveContact)
			}

			notifyContactsUpdated()
		} else {
			val exception = result.exceptionOrNull()

			// Forbidden is handled the same as not found: the local contact is deleted.
			if (exception is ApiNotFoundException || exception is ApiForbiddenException) {
				onRemoteNotFoundError()

				return resultAsError
			} else if (exception is ApiUnprocessableException || exception is ApiConflictException || exception is ApiClientException) {
				// this status code means that request is invalid and cannot be executed
				onInvalidRequestError()

				return resultAsError
			} else {
				// Any other failure, such as a transport error, falls back to the pending state
				// and returns success.
				saveAsOperationPending()

				notifyContactsUpdated()
			}
		}

		return resultAsSuccess
	}

	companion object {
		private const val REQUEST_TYPE = 51

		fun buildRequest(contact: Contact): OperationRequest {
			// myUsername is required because it becomes the username extra and is used in local
			// contact lookups.
			if (contact.myUsername == null) {
				throw IllegalArgumentException("Missing myUsername in contact")
			}

			return OperationRequest(REQUEST_TYPE).apply {
				put("extra_contact", contact)
				put("extra_username", contact.myUsername)
			}
		}
	}
}
