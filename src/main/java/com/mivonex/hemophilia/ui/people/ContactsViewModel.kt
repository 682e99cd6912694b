/*
 * Backs the contacts screens: it searches users, loads the contact list and single contacts,
 * accepts or declines care team requests, and saves an emergency number on an account. Each public
 * method sets a Loading state on the matching LiveData, launches a coroutine in viewModelScope to
 * call UsersRepository or AccountRepository, then posts Success or Error. The refresh methods read
 * the local cache first and then, when asked or when nothing is cached, the remote source.
 * selectedContact is shared state: the load methods clear or replace it, accept and decline
 * replace it, and recoverSelectedContact reads it back.
 */
package com.mivonex.hemophilia.ui.people

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository
import com.mivonex.hemophilia.newversion.data.repository.UsersRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.newversion.utils.coroutines.launchSilent
import com.mivonex.hemophilia.ui.base.ResourceState
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * coroutineContext defaults to Dispatchers.IO and is used by most launches here;
 * insertOrReplaceUser always uses Dispatchers.IO and saveEmergencyNumber uses the viewModelScope
 * default, so passing another context does not change those two.
 */
class ContactsViewModel @Inject constructor(
        private val usersRepository: UsersRepository,
        private val accountRepository: AccountRepository,
        private val coroutineContext: CoroutineContext = Dispatchers.IO,
) : ViewModel() {
    /**
     * A SupervisorJob that is handed to launchSilent only by the accept and decline paths; the
     * other methods rely on viewModelScope alone.
     */
    private var job: Job = SupervisorJob()
    /**
     * The contact the screen is focused on; it is cleared when a different username is loaded, and
     * accept or decline replace it only when the identifierKey matches.
     */
    var selectedContact: Contact? = null

    private val _searchLiveData = MutableLiveData<ResourceState<List<User>>>()
    val searchLiveData: LiveData<ResourceState<List<User>>>
        get() = _searchLiveData

    private val _contactsLiveData = MutableLiveData<ResourceState<List<Contact>>>()
    val contactsLiveData: LiveData<ResourceState<List<Contact>>>
        get() = _contactsLiveData

    private val _contactLiveData = MutableLiveData<ResourceState<Contact>>()
    val contactLiveData: LiveData<ResourceState<Contact>>
        get() = _contactLiveData

    private val _emergencyNumberSaved = MutableLiveData<String>()
    val emergencyNumberSaved: LiveData<String>
        get() = _emergencyNumberSaved


    /**
     * Logs both the throwable's text and its full stack trace under the class's simple name; it is
     * given to launchSilent by accept and decline.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(getTAG(), throwable.toString())
        Log.e(getTAG(), throwable.stackTraceToString())
    }

    /**
     * Calls addContact; on success, publishes the returned contact and then forces a remote
     * refresh of the list so it shows the new care team member.
     */
    fun acceptCareTeamRequest(contact: Contact) {
        launchSilent(
                this.coroutineContext, job, exceptionHandler
        ) {
            _contactLiveData.value = ResourceState.Loading()

            viewModelScope.launch(this.coroutineContext) {
                val result = usersRepository.addContact(
                        contact
                )
                if (result.isFailure) {
                    // When the failed result carries no exception, a generic Error is used so
                    // observers always get a non-null cause.
                    _contactLiveData.value = ResourceState.Error(
                            result.exceptionOrNull()
                                    ?: java.lang.Error(
                                            "Error loading data"
                                    )
                    )
                }
                if (result.isSuccess) {
                    // Shadows the parameter: the repository's returned contact wins, and the
                    // argument is used only when the success value is null.
                    val contact = result.getOrNull() ?: contact
                    // Replacing selectedContact only on a matching identifierKey keeps the focus
                    // on whichever contact the screen shows, even if another request was handled.
                    if (contact.identifierKey ==
                            selectedContact?.identifierKey) {
                        selectedContact = contact
                    }
                    _contactLiveData.value = ResourceState.Success(contact)
                    getAndRefreshContacts(
                            forceRefresh = true
                    )
                }
            }
        }
    }

    /**
     * Mirrors acceptCareTeamRequest but calls removeContact, with the same error fallback,
     * selection update and forced list refresh.
     */
    fun declineCareTeamRequest(contact: Contact) {
        launchSilent(
                this.coroutineContext, job, exceptionHandler
        ) {
            _contactLiveData.value = ResourceState.Loading()
            viewModelScope.launch(this.coroutineContext) {
                val result = usersRepository.removeContact(
                        contact
                )
                if (result.isFailure) {
                    _contactLiveData.value = ResourceState.Error(
                            result.exceptionOrNull()
                                    ?: java.lang.Error(
                                            "Error loading data"
                                    )
                    )
                }
                if (result.isSuccess) {
                    val contact = result.getOrNull() ?: contact
                    if (contact.identifierKey ==
                            selectedContact?.identifierKey) {
                        selectedContact = contact
                    }
                    _contactLiveData.value = ResourceState.Success(contact)
                    getAndRefreshContacts(
                            forceRefresh = true
                    )
                }
            }
        }
    }

    /**
     * Gives the users from the latest search state, or an empty list when there is no state yet or
     * getOrNull yields null, as it can while Loading.
     */
    fun getGetLastResult(): List<User> {
        return _searchLiveData.value?.getOrNull() ?: emptyList()
    }

    /**
     * Fire-and-forget write; no LiveData reports whether the insert worked.
     */
    fun insertOrReplaceUser(
            user: User
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            usersRepository.insertUser(user)
        }
    }

    fun saveEmergencyNumber(
            activeAccount: Account,
            emergencyNumber: String
    ) {
        viewModelScope.launch {
            // The caller's Account is changed before the save, so it holds the new number even
            // when saveAccount fails; only a successful save publishes the number.
            activeAccount.emergencyNumber = emergencyNumber
            val result = accountRepository.saveAccount(
                    activeAccount,
                    CachePolicy.AUTO
            )
            if (result.isSuccess) {
                _emergencyNumberSaved.value = emergencyNumber
            }
        }

    }

    /**
     * An empty query skips the repository and yields an empty Success; a query of only spaces is
     * not empty and is still searched, lowercased.
     */
    fun searchUsers(queryTerm: String) {
        _searchLiveData.value = ResourceState.Loading()

        if (queryTerm.isEmpty()) {
            _searchLiveData.value = ResourceState.Success(emptyList())
            return
        }

        viewModelScope.launch(this.coroutineContext) {
            _searchLiveData.value = ResourceState.Success(
                    usersRepository.searchUsers(
                            queryTerm = queryTerm.lowercase()
                    )
            )
        }
    }

    /**
     * Shorthand with no current username and no forced refresh, so a cached contact stops the
     * remote call.
     */
    fun getAndRefreshContact(
            contactUsername: String
    ) = getAndRefreshContact(
            contactUsername = contactUsername,
            currentUsername = null,
            forceRefresh = false
    )


    fun getAndRefreshContact(
            contactUsername: String,
            forceRefresh: Boolean
    ) = getAndRefreshContact(
            contactUsername,
            null,
            forceRefresh
    )

    /**
     * With forceRefresh false and a cached hit, one Success is posted and the remote call is
     * skipped. With a cache miss, or with forceRefresh true, the remote result follows: a hit
     * posts a second Success, while a miss posts Error even if the local contact was just shown.
     */
    fun getAndRefreshContact(
            contactUsername: String,
            currentUsername: String?,
            forceRefresh: Boolean
    ) {
        // Clearing a stale selection stops recoverSelectedContact from returning the previously
        // viewed person while the new one loads.
        if (selectedContact?.username != contactUsername) {
            selectedContact = null
        }
        _contactLiveData.value = ResourceState.Loading()

        viewModelScope.launch {
            val localResult = usersRepository.getContact(
                    contactUsername,
                    currentUsername,
                    CachePolicy.LOCAL
            )
            val contact = localResult.getOrNull()
            if (contact != null) {
                selectedContact = contact
                _contactLiveData.value = ResourceState.Success(contact)
            }
            if (!forceRefresh && contact != null) { //if force do remote and
                // update
                return@launch
            }
            //only if I don't have a local contact or have to force refresh the remote call
            val remoteContactState = usersRepository.getContact(
                    contactUsername,
                    currentUsername,
                    CachePolicy.REMOTE
            )
            val refreshedContact = remoteContactState.getOrNull()
            if (refreshedContact != null) {
                selectedContact = refreshedContact
                _contactLiveData.value = ResourceState.Success(
                        refreshedContact
                )
            } else {
                _contactLiveData.value =
                    ResourceState.Error(
                            remoteContactState.exceptionOrNull()
                                    ?: java.lang.Error(
                                            "Error loading data"
                                    )
                    )
            }
        }
    }

    fun getContact(
            contactUsername: String
    ) = getContact(
            contactUsername,
            null
    )

    /**
     * One repository call with no explicit cache policy; unlike getAndRefreshContact, a success
     * here does not update selectedContact.
     */
    fun getContact(
            contactUsername: String,
            currentUsername: String?
    ) {
        if (selectedContact?.username != contactUsername) {
            selectedContact = null
        }
        _contactLiveData.value = ResourceState.Loading()

        viewModelScope.launch(this.coroutineContext) {
            val contactState = usersRepository.getContact(
                    contactUsername,
                    currentUsername
            )

            if (contactState.isSuccess) {
                _contactLiveData.value = ResourceState.Success(
                        contactState.getOrThrow()
                )
            } else {
                _contactLiveData.value = ResourceState.Error(
                        contactState.exceptionOrNull()
                                ?: java.lang.Error(
                                        "Error loading data"
                                )
                )
            }
        }
    }

    /**
     * Shorthand that only reads the local list.
     */
    fun getAndRefreshContacts() = getAndRefreshContacts(
            null,
            false
    )

    fun getAndRefreshContacts(forceRefresh: Boolean) = getAndRefreshContacts(
            null,
            forceRefresh
    )

    /**
     * The local list is always posted first. With forceRefresh, the remote list replaces it only
     * when it is non-empty, so a remote failure and a truly empty remote list both leave the local
     * list in place.
     */
    fun getAndRefreshContacts(
            currentUsername: String?,
            forceRefresh: Boolean
    ) {
        _contactsLiveData.value = ResourceState.Loading()

        viewModelScope.launch(this.coroutineContext) {
            //first local
            _contactsLiveData.value = ResourceState.Success(
                      usersRepository.getContacts(
                            currentUsername,
                            false
                    )
            )
            //if I don't have to refresh then return
            if (!forceRefresh) {
                return@launch
            }
            val contacts = usersRepository.getContacts(
                            currentUsername,
                            true
            )
            if (contacts.isEmpty()) { //do not change the model if not able to
                                     // get remote info
                return@launch
            }
            _contactsLiveData.value = ResourceState.Success(
                            contacts
            )
        }
    }

    fun getContacts() = getContacts(null)

    /**
     * Skips the local step and fetches with the same flag getAndRefreshContacts uses for its
     * remote step, posting the result even when it is empty.
     */
    fun getContacts(
            currentUsername: String?
    ) {
        _contactsLiveData.value = ResourceState.Loading()

        viewModelScope.launch(this.coroutineContext) {

            val contactsState = usersRepository.getContacts(
                    currentUsername,
                    true
            )
            _contactsLiveData.value = ResourceState.Success(
                    contactsState
            )
        }
    }

    /**
     * Looks in two places: selectedContact by username first, then the last contact state. For
     * example, if selectedContact is null after a switch but the last state holds Success for
     * "ann", asking for "ann" returns that contact and asking for "bob" returns null.
     */
    fun recoverSelectedContact(contactUsername: String): Contact? {
        return if (contactUsername == selectedContact?.username) {
            selectedContact
        } else {
            if (contactUsername ==
                    contactLiveData.value?.getOrNull()?.username) {
                contactLiveData.value?.getOrNull()
            } else {
                null
            }
        }
    }

    /**
     * Used as the log tag, so log lines read ContactsViewModel.
     */
    private fun getTAG(): String {
        return ContactsViewModel::class.java.simpleName
    }
}
