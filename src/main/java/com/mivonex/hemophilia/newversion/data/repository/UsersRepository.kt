/*
 * Moves users and contacts between a legacy network source and a legacy disk store, and runs most
 * public calls on the injected dispatcher (IO by default). Reads either answer from disk or fetch
 * from the network and write the result to disk before returning it. Contact writes go to the
 * server first. If that call fails with a non-fatal error, the change is saved locally with
 * uploadStatus 2; a fatal API error deletes the local contact instead. Users fetched from the
 * network pass through Reconciliations before they are stored.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.BaseUser
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.newversion.data.exception.ApiForbiddenException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UsersRepository(
    private val networkDataSource: ILegacyNetworkDataSource,
    private val diskDataSource: ILegacyDiskDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * A successful result has no exception, so it is never fatal. Any exception type outside these
     * four counts as non-fatal and leads callers to the pending local save.
     */
    private fun Result<*>.isFatal() = exceptionOrNull().run {
        this is ApiUnauthorizedException || this is ApiForbiddenException
                || this is ApiNotFoundException || this is ApiUnprocessableException
    }

    private suspend fun reconcileAndSave(remote: User) {
        Reconciliations.reconcileAndSave(remote, diskDataSource)
    }

    /**
     * Used after a non-fatal network failure: records the acceptance locally (myPhi set, team
     * status ACCEPTED, not deleted, uploadStatus 2) and returns whatever the disk source saved.
     */
    private suspend fun savePendingContactAccepted(contact: Contact): Contact {
        contact.touchTimestamps()
        contact.setMyPhi(true)
        contact.setTeamStatus(Contact.TEAM_STATUS.ACCEPTED)
        contact.setIsDeletedLocally(false)
        contact.uploadStatus = 2
        return diskDataSource.saveContact(contact)
    }

    /**
     * Mirror of the accepted case for a removal: it clears myPhi, sets team status NONE and flags
     * the contact as deleted locally, so it is kept as a record instead of being dropped.
     */
    private suspend fun savePendingContactDeclined(contact: Contact): Contact {
        contact.touchTimestamps()
        contact.setMyPhi(false)
        contact.setTeamStatus(Contact.TEAM_STATUS.NONE)
        contact.setIsDeletedLocally(true)
        contact.uploadStatus = 2
        return diskDataSource.saveContact(contact)
    }

    suspend fun addContact(contact: Contact) = withContext(dispatcher) {
        val networkResponse = networkDataSource.addContact(contact)

        // A fatal rejection deletes the contact by username, so no local copy remains that the
        // server refused.
        if (networkResponse.isFatal()) {
            diskDataSource.deleteContact(contact.username)
            return@withContext Result.failure(networkResponse.exceptionOrNull() ?: Error("Error loading data"))
        }

        if (networkResponse.isSuccess) {
            val updatedUser = networkResponse.getOrThrow().apply { touchTimestamps() }
            Result.success(diskDataSource.saveContact(updatedUser))
        } else {
            // Any other failure still returns success, carrying the locally accepted contact.
            Result.success(savePendingContactAccepted(contact))
        }
    }

    suspend fun getContact(
        contactUsername: String,
        myUsername: String?,
        cachePolicy: CachePolicy = CachePolicy.AUTO
    ): Result<Contact> = withContext(dispatcher) {
        // LOCAL never touches the network. Any other policy, including the AUTO default, always
        // calls the server.
        when (cachePolicy) {
            CachePolicy.LOCAL -> {
                diskDataSource.getContact(contactUsername, myUsername)?.let {
                    return@withContext Result.success(it)
                }

                val user = diskDataSource.getUser(contactUsername)
                // When no stored contact exists, one is built in memory from a stored User but is
                // not saved.
                val contact = user?.let { Contact().apply { update(user) } }

                return@withContext if (contact != null) {
                    Result.success(contact)
                } else Result.failure(ApiNotFoundException())
            }
            else -> {
                // Make a network call and save the returned Contact locally
                val getResponse = networkDataSource.getContact(contactUsername, myUsername)

                // A network failure is returned unchanged and nothing is written to disk.
                return@withContext if (getResponse.isSuccess) {
                    getResponse.getOrThrow()
                        .let { diskDataSource.saveContact(it) }
                        .let { Result.success(it) }
                } else getResponse
            }
        }
    }

    suspend fun getContactOrUser(username: String, forceRefresh: Boolean = false):
            Result<BaseUser> = withContext(dispatcher) {
        // With forceRefresh false, a username stored only as a User still resolves in the first
        // step, because LOCAL getContact builds a Contact from it. getUser runs only when the
        // contact step fails for any reason.
        val cachePolicy = if (forceRefresh) CachePolicy.REMOTE else CachePolicy.LOCAL

        getContact(username, null, cachePolicy).getOrNull()?.let {
            return@withContext Result.success(it)
        }

        (getUser(username, forceRefresh))?.let {
            return@withContext Result.success(it)
        }

        return@withContext Result.failure(Error("User not found"))
    }

    suspend fun getContacts(myUsername: String?, forceRefresh: Boolean = true) =
        withContext(dispatcher) {
            // A failed refresh is ignored, and the disk list is returned anyway.
            if (forceRefresh) {
                val networkResponse = networkDataSource.getContacts(myUsername)
                if (networkResponse.isSuccess) {
                    diskDataSource.saveAllContacts(networkResponse.getOrThrow())
                }
            }
            // A null or empty username reads every stored contact, without filtering.
            if (myUsername.isNullOrEmpty()) {
                diskDataSource.getContacts()
            } else diskDataSource.getContacts(myUsername)
        }

    suspend fun getUser(username: String, forceRefresh: Boolean = false) =
        withContext(dispatcher) {
            // If needed, load data locally
            if (!forceRefresh) {
                // A disk hit returns at once and skips the network.
                diskDataSource.getUser(username)?.let { return@withContext it }
            }

            // Make a network call and get the object from there
            val getResponse = networkDataSource.getUser(username)

            return@withContext if (getResponse.isSuccess) {
                // Returns the remote object itself, not what reconciliation stored. A network
                // failure yields null rather than an error.
                getResponse.getOrThrow().apply { reconcileAndSave(this) }
            } else null
        }

    /**
     * Does not switch to the dispatcher, so it runs in the caller's context.
     */
    suspend fun insertUser(user: User) {
        user.touchTimestamps()
        diskDataSource.insertUser(user)
    }

    suspend fun removeContact(contact: Contact) = withContext(dispatcher) {
        val networkResponse = networkDataSource.removeContact(contact)

        // Same fatal handling as addContact: the local contact is deleted and the error is
        // returned.
        if (networkResponse.isFatal()) {
            diskDataSource.deleteContact(contact.username)
            return@withContext Result.failure(networkResponse.exceptionOrNull() ?: Error("Error loading data"))
        }

        if (networkResponse.isSuccess) {
            val updatedUser = networkResponse.getOrThrow().apply { touchTimestamps() }
            Result.success(diskDataSource.saveContact(updatedUser))
        } else {
            Result.success(savePendingContactDeclined(contact))
        }

    }

    suspend fun searchUsers(queryTerm: String, cacheResultsLocally: Boolean = true) =
        withContext(dispatcher) {
            // The query is lowercased before it is sent. A failed search returns an empty list,
            // which looks the same as having no matches.
            val getSearchResponse = networkDataSource.searchUsers(queryTerm.lowercase())

            if (!getSearchResponse.isSuccess) return@withContext emptyList<User>()

            val remoteResults = getSearchResponse.getOrNull() ?: emptyList()

            if (cacheResultsLocally) Reconciliations.reconcileAndSave(remoteResults, diskDataSource)

            return@withContext remoteResults
        }
}
