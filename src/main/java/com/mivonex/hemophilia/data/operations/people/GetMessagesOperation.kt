/*
 * Fetches messages from the server for one user, stores them on disk, saves the users on both ends
 * of each newly stored message, and broadcasts a local event when anything was stored.
 * executeRequest injects dependencies, then has parseParams turn the request extras into a
 * GetMessagesDto. Only after that does it check the network. A missing network or a failed call
 * returns the error bundle and leaves the disk unchanged. The companion builders write the keys
 * that parseParams reads back.
 */
package com.mivonex.hemophilia.data.operations.people

import android.content.Context
import android.os.Bundle
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.data.operations.dto.GetMessagesDto
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.newversion.data.repository.Reconciliations
import com.mivonex.hemophilia.utils.MHDateUtils

class GetMessagesOperation : BaseOperation() {

	private suspend fun insertUsers(messages: List<Message>) {
		if (messages.isEmpty()) return

		// Keyed by username, and the first message that names a user wins. For example, messages
		// A→B and B→C give three entries: A, B and C.
		val users = mutableMapOf<String, User>()
		messages.forEach {
			if (!users.containsKey(it.from)) {
				users[it.from] = it.user_from
			}
			if (!users.containsKey(it.to)) {
				users[it.to] = it.user_to
			}
		}
		Reconciliations.reconcileAndSave(users.values.toList(), diskDataSource)
	}

	private suspend fun loadMostRecentMessage(): Message? {
		return diskDataSource.getMostRecentMessage()
	}

	private fun notifyNewMessageEventReceived() {
		sendLocalBroadcast("com.mivonex.broadcast.newMessages")
	}

	private suspend fun parseParams(request: OperationRequest): GetMessagesDto {
		// Falls back from the request extra to the logged-in user, then to an empty string. The
		// result is also kept in the mUsername field.
		mUsername = request.getString("extra_username") ?: loggedInUsername ?: ""

		val dto = GetMessagesDto().apply {
			username = mUsername
			// An absent key leaves the field null, so no time filter is sent for it.
			timeStart = if (request.contains("tstart")) MHDateUtils.toEpocSeconds(request.getLong("tstart")) else null
			timeEnd = if (request.contains("tend")) MHDateUtils.toEpocSeconds(request.getLong("tend")) else null
			timestamp = if (request.contains("timestamp")) MHDateUtils.toEpocSeconds(request.getLong("timestamp")) else null
			verbose = true
		}

		if (request.getBoolean(PARAM_GET_NEW_ONLY)) {
			// only fetch messages newer than the most recent one stored locally
			loadMostRecentMessage()?.let {
				// Replaces any "timestamp" extra. The +1 leaves out the stored message itself, so
				// updatedAt 1000 becomes 1001. With no stored message, the extra's value stays.
				dto.timestamp = it.updatedAt + 1
			}

			// Both branches set only and read the same way. Only the timestamp override differs.
			dto.apply {
				only = if (request.contains(PARAM_ONLY)) request.getString(PARAM_ONLY) else null
				read = if (request.contains(PARAM_READ)) request.getBoolean(PARAM_READ) else null
			}
		} else {
			dto.apply {
				only = if (request.contains(PARAM_ONLY)) request.getString(PARAM_ONLY) else null
				read = if (request.contains(PARAM_READ)) request.getBoolean(PARAM_READ) else null
			}
		}

		return dto
	}

	override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
		mContext = context
		inject()

		val dto = parseParams(request)

		// Checked after parseParams, so the disk lookup for the newest message runs even when
		// offline.
		if (!networkDataSource.isNetworkAvailable()) {
			return resultAsError
		}

		val result = networkDataSource.getMessages(dto)
		if (!result.isSuccess) {
			return resultAsError
		}
		// A success with a null body counts as an empty list, so nothing is saved or broadcast.
		val responseMessages = result.getOrNull() ?: emptyList()

		// Only the messages that insertMessages returns go on to insertUsers and trigger the
		// broadcast.
		val savedMessages = diskDataSource.insertMessages(responseMessages)

		if (savedMessages.isNotEmpty()) {
			insertUsers(savedMessages)

			notifyNewMessageEventReceived()
		}

		return resultAsSuccess
	}

	companion object {
		private const val REQUEST_TYPE = 43

		private const val PARAM_GET_NEW_ONLY    = "get_new_only"

		private const val PARAM_ONLY            = "only"
		private const val PARAM_READ            = "read"

		/**
		 * A null or empty username is not stored, so parseParams falls back to the logged-in user.
		 */
		@JvmOverloads
		fun buildRequest(myUsername: String? = null): OperationRequest {
			return OperationRequest(REQUEST_TYPE).apply {
				if (!myUsername.isNullOrEmpty()) {
					put("extra_username", myUsername)
				}
			}
		}

		@JvmOverloads
		fun buildRequestForNewMessages(myUsername: String? = null): OperationRequest {
			return buildRequest(myUsername).apply {
				put(PARAM_GET_NEW_ONLY, true)
			}
		}

		@JvmOverloads
		fun buildRequestForUpdatedMessages(myUsername: String? = null, timestamp: Long): OperationRequest {
			return buildRequest(myUsername).apply {
				// A non-positive timestamp is left out, so no timestamp filter is sent.
				if (timestamp > 0) {
					put("timestamp", timestamp)
				}
			}
		}
	}
}
