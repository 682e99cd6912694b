/*
 * Syncs chat messages between a local store and a remote API, with each public action moved onto
 * the injected dispatcher. Local queries go straight to the disk source. Network actions (fetching
 * new messages, sending, marking read) call the network source. Each action then sorts a failed
 * Result by its exception type to decide whether to save the message with upload status 5, save it
 * with status 2, or delete it locally. Fetching starts from a timestamp taken from the most recent
 * stored message, and users named in newly inserted messages are reconciled and saved.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.data.operations.dto.GetMessagesDto
import com.mivonex.hemophilia.data.operations.dto.SendMessageDto
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiEnhanceYourCalmException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource

import java.util.Calendar

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Defaults to Dispatchers.IO, but any dispatcher passed here is used by every public suspend
 * method below.
 */
class MessagesRepository(
    private val networkDataSource: ILegacyNetworkDataSource,
    private val diskDataSource: ILegacyDiskDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    //////////////////////////////////////////////////////////////
    // helpers, checks, converters
    //////////////////////////////////////////////////////////////
    fun toEpocSeconds(millisTimestamp: Long): Long {
        // Values above ten digits are taken as milliseconds, e.g. 1700000000000 becomes
        // 1700000000; 1700000000 passes through unchanged.
        if (millisTimestamp > 9999999999) {
            return millisTimestamp / 1000
        }
        return millisTimestamp
    }

    fun toEpocMillis(secondsTimestamp: Long): Long {
        // The inverse check: 1700000000 becomes 1700000000000, while a value already above the
        // threshold is returned as is.
        if (secondsTimestamp <= 9999999999) {
            return secondsTimestamp * 1000
        }
        return secondsTimestamp
    }

    /**
     * Success, not-found, conflict and unprocessable all count; any other failure gives false.
     */
    private fun considerAsDeleted(result: Result<*>): Boolean {
        return when {
            result.isSuccess -> {
                true
            }
            else -> {
                val exception = result.exceptionOrNull()
                when {
                    exception is ApiNotFoundException || exception is ApiConflictException || exception is ApiUnprocessableException -> true
                    else -> false
                }
            }
        }
    }

    /**
     * True for success or a conflict failure only.
     */
    private fun considerAsSynchronized(result: Result<*>): Boolean {
        return when {
            result.isSuccess -> {
                true
            }
            else -> {
                val exception = result.exceptionOrNull()
                when {
                    exception is ApiConflictException -> true
                    else -> false
                }
            }
        }
    }

    /**
     * True only for failures carrying an ApiClientException that is not a conflict, unauthorized
     * or enhance-your-calm error; success and non-client exceptions give false.
     */
    private fun considerInvalid(result: Result<*>): Boolean {
        return when {
            result.isSuccess -> false
            else -> {
                val exception = result.exceptionOrNull()
                exception !is ApiConflictException && exception !is ApiUnauthorizedException &&
                    exception !is ApiEnhanceYourCalmException && exception is ApiClientException
            }
        }
    }

    /**
     * A failure is fatal when its exception is an ApiClientException other than a conflict;
     * conflicts and non-client exceptions are treated as recoverable.
     */
    private fun isFatalSyncError(result: Result<*>): Boolean {
        return when {
            result.isSuccess -> false
            else -> {
                when {
                    result.exceptionOrNull() !is ApiConflictException -> {
                        val e = result.exceptionOrNull()
                        e is ApiClientException
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Same rule as isFatalSyncError, applied to send and mark-read results.
     */
    internal fun isFatalUploadError(result: Result<*>): Boolean {
        return when {
            result.isSuccess -> false
            else -> {
                when {
                    result.exceptionOrNull() !is ApiConflictException -> {
                        val e = result.exceptionOrNull()
                        e is ApiClientException
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * True only when the failure is an ApiNotFoundException.
     */
    private fun isRemoteDeleted(result: Result<*>): Boolean {
        return when {
            result.isSuccess -> false
            else -> result.exceptionOrNull() is ApiNotFoundException
        }
    }

    private suspend fun filterOptionsNewMessages(epocTimestamp: Long? = null): GetMessagesDto {
        val options = GetMessagesDto()
        options.verbose = true
        // Starting one second past the newest stored message avoids fetching that message again.
        val mostRecent = diskDataSource.getMostRecentMessage()
        mostRecent?.let {
            options.timestamp = it.updatedAt + 1
        }

        // A caller timestamp can only move the start earlier: 1700000000000 ms becomes 1700000000,
        // and with a stored updatedAt of 1700000500 the min picks 1700000000. With no stored
        // message, the fallback 9999999999 + 1 lets the caller's value win.
        epocTimestamp?.let {
            options.timestamp = kotlin.math.min(toEpocSeconds(it), (mostRecent?.updatedAt ?: 9999999999) + 1)
        }

        return options
    }

    private suspend fun insertUsersInMessages(messages: List<Message>) {
        if (messages.isEmpty()) return

        // Each username keeps the first user object seen for it, whether it appeared as sender or
        // recipient; later copies are ignored.
        val usersInMessages: MutableMap<String, User> = mutableMapOf() // first-come, first-updated
        messages.forEach { message ->
            if (!usersInMessages.containsKey(message.from)) {
                usersInMessages[message.from] = message.user_from
            }
            if (!usersInMessages.containsKey(message.to)) {
                usersInMessages[message.to] = message.user_to
            }
        }
        // Each distinct user is reconciled once, not once per message.
        Reconciliations.reconcileAndSave(usersInMessages.values.toList(), diskDataSource)
    }

    /**
     * Server fields overwrite the local message, which is returned. The id goes the other way: a
     * non-null local id is copied onto the remote object so both point at the same stored row.
     */
    internal fun updateWith(toSave: Message, remote: Message): Message {
        if (toSave.id != null) {
            remote.id = toSave.id
        }
        toSave.updatedAt = remote.updatedAt
        toSave.happenedAt = remote.happenedAt
        toSave.platformId = remote.platformId
        toSave.username = remote.username
        toSave.read = remote.read
        toSave.text = remote.text
        toSave.to = remote.to
        toSave.from = remote.from
        return toSave
    }

    /**
     * Runs on the caller's context; flagMessagesAsRead supplies the dispatcher. On a fatal client
     * error, a message never persisted is deleted, while a persisted one is saved with updatedAt 0
     * and status 5. Any other failure saves it with status 2 so it stays stored.
     */
    internal suspend fun flagMessageAsRead(message: Message) {
        message.read = true
        message.touchTimestamps()

        val result = networkDataSource.setMessageRead(message)
        if (result.isSuccess) {
            message.uploadStatus = 5
            diskDataSource.saveMessage(message)
        } else {
            if (isFatalUploadError(result)) {
                if (!message.isPersisted()) {
                    diskDataSource.deleteMessage(message)
                } else {
                    message.updatedAt = 0
                    message.uploadStatus = 5
                    diskDataSource.saveMessage(message)
                }
            } else {
                message.uploadStatus = 2
                diskDataSource.saveMessage(message)
            }
        }
    }

    //////////////////////////////////////////////////////////////
    // actions: queries (local)
    //////////////////////////////////////////////////////////////
    suspend fun getConversationMessages(username: String, recentLast: Boolean): List<Message> = withContext(dispatcher) {
        return@withContext diskDataSource.getConversationMessages(username, recentLast)
    }

    suspend fun getConversationUnreadMessages(username: String, viewers: List<String>): Result<List<Message>> = withContext(dispatcher) {
        // Only the value is wrapped, so an exception thrown by the disk source propagates instead
        // of becoming a failed Result.
        return@withContext Result.success(diskDataSource.getConversationUnreadMessages(username, viewers))
    }

    suspend fun getConversations(): Result<List<Message>> = withContext(dispatcher) {
        return@withContext Result.success(diskDataSource.getConversations())
    }

    //////////////////////////////////////////////////////////////
    // actions: actions (network)
    //////////////////////////////////////////////////////////////
    suspend fun getNewMessages(): Result<List<Message>> = getNewMessages(null)

    suspend fun getNewMessages(epocMillis: Long?): Result<List<Message>> = withContext(dispatcher) {
        val options = filterOptionsNewMessages(epocMillis)
        val getMessages = networkDataSource.getMessages(options)
        // Conflicts and non-client exceptions are not fatal.
        if (getMessages.isFailure) {
            if (isFatalSyncError(getMessages)) {
                return@withContext getMessages
            }
            // non-fatal sync errors are reported as an empty result
            return@withContext Result.success(listOf())
        } else {
            // A successful Result holding null is treated as an empty list.
            val messages = getMessages.getOrNull() ?: listOf()
            val inserted = diskDataSource.insertMessages(messages)
            // Users are reconciled only for messages the store actually inserted, yet the full
            // fetched list is returned.
            if (inserted.isNotEmpty()) {
                insertUsersInMessages(inserted)
            }
            return@withContext getMessages
        }
    }

    suspend fun sendMessage(message: Message): Result<Message> {
        // Kotlin assert only fires when JVM assertions are enabled; otherwise a null sender falls
        // back to message.username below.
        assert(message.from?.isNotEmpty() ?: false)

        return withContext(dispatcher) {
            // Seconds, not milliseconds, used only when happenedAt is not positive.
            val now = (Calendar.getInstance().timeInMillis / 1000)

            val newMessage = SendMessageDto(
                toUsername = message.to,
                updatedAt = if (message.happenedAt > 0) {
                    message.happenedAt
                } else {
                    now
                },
                username = message.from ?: message.username,
                text = message.text,
            )

            val send = networkDataSource.sendMessage(newMessage)
            if (send.isSuccess) {
                val remote = send.getOrThrow()
                // The server copy is merged in first; read is then forced true and status set to 5
                // before saving.
                updateWith(message, remote)
                message.read = true
                message.uploadStatus = 5

                diskDataSource.saveMessage(message)

                return@withContext Result.success(message)
            } else {
                // Same failure handling as flagMessageAsRead; the original failed Result is
                // returned to the caller.
                if (isFatalUploadError(send)) {
                    if (!message.isPersisted()) {
                        diskDataSource.deleteMessage(message)
                    } else {
                        message.updatedAt = 0
                        message.uploadStatus = 5
                        diskDataSource.saveMessage(message)
                    }
                } else {
                    message.uploadStatus = 2
                    diskDataSource.saveMessage(message)
                }
                return@withContext send
            }
        }
    }

    suspend fun flagMessagesAsRead(messages: List<Message>) = withContext(dispatcher) {
        if (messages.isEmpty()) {
            return@withContext
        }

        // Messages are flagged one at a time with one network call each; a failure returned as a
        // Result does not stop the remaining messages.
        messages.forEach { message ->
            flagMessageAsRead(message)
        }
    }
}
