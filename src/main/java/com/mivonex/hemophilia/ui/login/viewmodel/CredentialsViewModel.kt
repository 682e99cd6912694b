package com.mivonex.hemophilia.ui.login.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.mivonex.hemophilia.config.AppConfig
import com.mivonex.hemophilia.data.operations.dto.CreateAccountDto
import com.mivonex.hemophilia.data.operations.dto.CreateAccountResponseDto
import com.mivonex.hemophilia.data.operations.dto.LoginResponseDto
import com.mivonex.hemophilia.data.operations.user.AccountOperationUtils
import com.mivonex.hemophilia.domain.account.DeleteDatabaseUseCase
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager
import com.mivonex.hemophilia.newversion.utils.coroutines.launchSilent
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.synchronization.DynamicConfigResponse
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.PictureUtils

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CredentialsViewModel @Inject constructor(
    application: Application,
    val networkDataSource: ILegacyNetworkDataSource,
    val diskDataSource: ILegacyDiskDataSource,
    val preferencesManager: IPreferencesManager,
    val myWorkManager: IMyWorkManager,
    private val deleteDatabaseUseCase: DeleteDatabaseUseCase,
    private val firebaseAnalytics: FirebaseAnalytics
) : AndroidViewModel(application) {

    private var mSavedLogin: String? = null
    private val coroutineContext = Dispatchers.IO // work on a different thread than the UI one
    private val job: Job = SupervisorJob() // failures on a coroutine does not cause a failure of the parent coroutine
    private val _loginLiveData = MutableLiveData<ResourceState<Account>>()
    private val _signupLiveData = MutableLiveData<ResourceState<Account>>()
    private val _errorRegister = MutableLiveData<String>()

    private val applicationContext: Context
        get() = getApplication<Application>().applicationContext

    val errorRegister: LiveData<String>
        get() = _errorRegister

    val loginLiveData: LiveData<ResourceState<Account>>
        get() = _loginLiveData

    val signupLiveData: LiveData<ResourceState<Account>>
        get() = _signupLiveData

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e("Login", exception.toString())
        Log.e("Login", exception.stackTraceToString())
    }

    private val TAG: String
        get() = CredentialsViewModel::class.java.simpleName

    private suspend fun addLocalization(account: Account) {
        val timezoneId = AccountOperationUtils.currentTimezone().id
        val applicationContext = applicationContext
        val deviceLocale = AccountOperationUtils.deviceLocale(applicationContext)

        account.timezone = timezoneId
        account.locale = deviceLocale
    }

    fun getInitialDynamicConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            val remoteConfigResult = networkDataSource.getRemoteConfiguration()
            if (remoteConfigResult.isSuccess) {
                saveRemoteConfig(remoteConfigResult.getOrThrow())
            }
        }
    }

    fun isLogged(): Boolean {
        return networkDataSource.hasAuthToken()
    }

    fun isNetworkAvailable(): Boolean {
        return networkDataSource.isNetworkAvailable()
    }

    fun logIn(login: String, password: String) {
        // This runs outside viewModelScope, under the shared SupervisorJob, so one failed attempt
        // does not cancel later logins or sign-ups.
        launchSilent(coroutineContext, job, exceptionHandler) {
            // postValue is used because this runs on Dispatchers.IO, where setValue is not
            // allowed.
            _loginLiveData.postValue(ResourceState.Loading(true))

            val state = logInImpl(login = login, password = password)
            _loginLiveData.postValue(state)
        }
    }

    fun logInWithGoogle(idToken: String) {
        launchSilent(coroutineContext, job, exceptionHandler) {
            _loginLiveData.postValue(ResourceState.Loading(true))

            val state = logInImpl(idToken = idToken, providerName = "google")
            _loginLiveData.postValue(state)
        }
    }

    fun saveLogin(login: String) {
        mSavedLogin = login
    }

    fun savedLogin(): String {
        // Returns an empty string when no login was saved in this ViewModel.
        return if (mSavedLogin == null) {
            ""
        } else {
            mSavedLogin!!
        }
    }

    fun showErrorInRegisterTitle(message: String) {
        viewModelScope.launch {
            _errorRegister.postValue(message)
        }
    }

    fun signUp(dto: CreateAccountDto) {
        launchSilent(coroutineContext, job, exceptionHandler) {
            _signupLiveData.postValue(ResourceState.Loading(true))

            val state = signUpImpl(dto)
            _signupLiveData.postValue(state)
        }
    }

    // region private methods

    private fun deleteLocalAvatar(account: Account) {
        val uriString = account.selectedAvatarUri
        // The URI is cleared before the file is deleted, so the account saved afterwards never
        // points at a deleted file.
        account.selectedAvatarUri = null
        if (!uriString.isNullOrEmpty()) {
            deleteLocalAvatar(uriString)
        }
    }

    /**
     * Delete an avatar from its [uriString].
     *
     * It is assumed that the only avatars to be deleted are those that are stored on the file system.
     * Therefore, if the provided [uriString] is an URI on the file system, we delete the corresponding file.
     *
     * If [uriString] is not an URI on the file system, we do nothing.
     *
     * @param uriString the URI of the avatar as a string
     */
    private fun deleteLocalAvatar(uriString: String?) {
        if (uriString.isNullOrEmpty()) {
            // no avatar to deal with
            return
        }
        // only file on the local file system will be deleted
        // so if the avatar is not on the local filesystem, we do nothing
        if (!uriString.startsWith("file:")) {
            // Non-file URIs (for example content: URIs from a gallery) are left untouched.
            return
        }
        val filePath = Uri.parse(uriString).path
        PictureUtils.deleteIfTempFile(filePath ?: "")
    }

    /**
     * Delete some data if the user previously logged in has a different username of the provided username.
     *
     * If the latter condition is met, the data that is deleted is the data that belongs to another user.
     *
     * @param username the username that to be connected
     */
    private fun deletePreviousData(username: String?) {
        applicationContext
        // delete info about the previous account used successfully in the app
        val username2 = preferencesManager.getLastLoggedInUsername()
        // When both usernames are null they compare equal, and nothing is deleted.
        if (username == username2) {
            // same account used, nothing to do
            return
        }

        preferencesManager.invalidateAccountUsageInfo()
        deleteDatabaseUseCase.invoke()
    }

    /**
     * Sign-up always wipes the previous user's data, since a newly created account can never match
     * the last logged-in username.
     */
    private fun deletePreviousData() {
        preferencesManager.invalidateAccountUsageInfo()
        deleteDatabaseUseCase.invoke()
    }

    private suspend fun logInImpl(
        login: String? = null,
        password: String? = null,
        idToken: String? = null,
        providerName: String? = null
    ): ResourceState<Account> {
        val loginResult: Result<LoginResponseDto>
        // When both credential pairs are given, login/password takes precedence over
        // idToken/providerName.
        if (!login.isNullOrEmpty() && !password.isNullOrEmpty()) {
            loginResult = networkDataSource.login(username = login, password = password)
        } else if (!idToken.isNullOrEmpty() && !providerName.isNullOrEmpty()) {
            loginResult = networkDataSource.loginWithProviderId(idToken, providerName)
        } else {
            Log.e(TAG, "credentials required: use a non null pair (login, password) or (idToken, providerName)")
            // A missing pair is reported as a failed Result, so the caller gets an Error state
            // without any network call.
            loginResult = Result.failure(ApiUnprocessableException(message = "Unable to log in. Please try again later."))
        }

        // handle when login fails
        if (loginResult.isFailure) {
            return ResourceState.Error(loginResult.exceptionOrNull() ?: Error("Unable to log in. Please try again later."))
        }

        // getOrThrow cannot throw here because the failure case returned above.
        val loginResponse: LoginResponseDto = loginResult.getOrThrow()

        // it is time to connect
        // but before saving tokens needed to call other endpoints, delete everything about the previous user
        deletePreviousData(loginResponse.loginUsername)

        // AccountManager is reset after the previous user's data is deleted and before the new
        // token is saved, and again after every disk write of accounts (281, 314, 390).
        AccountManager.reset()

        // at this point, the auth token allows to call other endpoints
        // so save it in preferences. If the user gives other grant access to several accounts,
        // the first login is used, otherwise, the latter is used.
        saveLogin(loginResponse)

        // get the dynamic configuration if necessary
        val remoteConfigResult = networkDataSource.getRemoteConfiguration()
        if (remoteConfigResult.isSuccess) {
            saveRemoteConfig(remoteConfigResult.getOrThrow())
        }

        // we got the login response
        // now, we get the accounts
        val accountsResult = networkDataSource.getAccounts()
        // handle when getting the accounts fails
        if (accountsResult.isFailure) {
            // we schedule the synchronization so that we get the accounts asynchronously
            scheduleSynchronizationService()
            return ResourceState.Error(accountsResult.exceptionOrNull() ?: Error("Unable to log in. Please try again later."))
        }

        // now, the standard way: we log in and we got the accounts
        val accounts = accountsResult.getOrThrow()
        // save accounts in the disk and then in the preferences
        saveAccounts(accounts)

        // start the synchronization
        scheduleSynchronizationService()

        // An empty accounts list is reported as an Error state.
        val firstAccount = accounts.firstOrNull()
            ?: return ResourceState.Error(Error("Unable to log in. Please try again later."))
        return ResourceState.Success(firstAccount)
    }

    private suspend fun saveAccounts(accounts: List<Account>) {
        saveAccountsInDisk(accounts)

        saveAccountsInPreferences(accounts)
    }

    private suspend fun saveAccountsInDisk(accounts: List<Account>) {
        diskDataSource.saveAllAccounts(accounts)
        AccountManager.reset()
    }

    private fun saveAccountsInPreferences(accounts: List<Account>) {
        val accountsWithEmail = accounts.filter {
            !it.email.isNullOrEmpty()
        }
        val newSignInEmail: String?
        if (accountsWithEmail.size > 1) {
            // With several accounts carrying an email, the currently logged-in username decides
            // which email is kept.
            newSignInEmail = AccountUtils.findLoggedInEmail(accountsWithEmail, preferencesManager.getLoggedInUsername())
        } else {
            val accountWithEmail = accountsWithEmail.firstOrNull()
            newSignInEmail = accountWithEmail?.email
        }

        // save email only if we found it
        if (!newSignInEmail.isNullOrEmpty()) {
            preferencesManager.saveLoggedInEmail(newSignInEmail)
        }

        val accountWithExercise = accounts.find { it.isTrackingExercise }
        val usernameWithTracking = accountWithExercise?.username
        // Null is saved when no account tracks exercise, which clears any value left from before.
        preferencesManager.saveUserNameTrackingExercise(usernameWithTracking)
    }

    private suspend fun saveCreatedAccount(account: Account, createAccountResponseDto: CreateAccountResponseDto) {
        val accountWithSyncInfo = createAccountResponseDto.account
        // delete local avatar
        deleteLocalAvatar(account)

        account.updateWith(accountWithSyncInfo)
        account.uploadStatus = 5
        diskDataSource.saveAccount(account)
        AccountManager.reset()

    }

    private fun saveLogin(
        loginResponse: LoginResponseDto,
        email: String? = null
    ) {
        preferencesManager.saveAuthToken(loginResponse.authToken)
        preferencesManager.saveLoggedInUsername(loginResponse.loginUsername)

        // set the email (null when it is not provided)
        preferencesManager.saveLoggedInEmail(email)

        val zoneUrl = loginResponse.zone_url
        if (!zoneUrl.isNullOrEmpty()) {
            // The user location is only changed when the server sends a redirect zone.
            preferencesManager.changeUserLocationFromRedirect(loginResponse.zone_url)
        }

        // the activeUsername is the first granted account or loginUsername
        // in saveAccountsInPreferences(), it can be changed considering the granted accounts
        val grantedUsernames = loginResponse.grantedAccounts.filterNot(String?::isNullOrEmpty)
        val activeUsername = if (grantedUsernames.isEmpty()) {
            loginResponse.loginUsername
        } else {
            loginResponse.grantedAccounts.first()
        }

        preferencesManager.setActiveUsername(activeUsername)
    }

    private fun saveRemoteConfig(remoteConfig: DynamicConfigResponse) {
        // Analytics default parameters are refreshed only when the stored config actually changed.
        val configHasChanged = preferencesManager.saveDynamicConfigIfChanged(remoteConfig)
        if (configHasChanged) {
            GoogleAnalyticsUtils.setDefaultEventParameters(firebaseAnalytics, preferencesManager)
        }
    }

    private fun scheduleSynchronizationService() {
        // The work name must match the one the work manager registers for synchronization.
        myWorkManager.scheduleWorkNow("SynchronizationWorker")
    }

    private suspend fun signUpImpl(dto: CreateAccountDto): ResourceState<Account> {
        // Account creation:
        // before being able to save something in the local db or remote db, we need to be authenticated
        // so, get tokens, save them and then process as it was a log in
        // then save the account in disk and schedule the synchronization

        val signupAccount = dto.account

        // Timezone and locale are set on the account before createAccount is called, so they reach
        // the server with the first request.
        addLocalization(signupAccount)

        if (signupAccount.hasSelectedAvatar()) {
            // The avatar is resized or dropped before the upload, so createAccount never sees an
            // unreadable or oversized local file.
            prepareAvatarForUpload(signupAccount)
        }

        val result = networkDataSource.createAccount(dto)
        // handle failure
        if (result.isFailure) {
            return ResourceState.Error(result.exceptionOrNull() ?: Error("Something went wrong while connecting to server. Please try again later."))
        }
        // we are connected
        // proceed with the tokens as with a classical login
        val createAccountResponseDto = result.getOrThrow()

        // translate the account creation response to login
        val loginResponse = LoginResponseDto(
            authToken = createAccountResponseDto.authToken,
            loginUsername = createAccountResponseDto.loginUsername,
            grantedAccounts = createAccountResponseDto.getGrantedAccounts()
        )

        // it is time to connect
        // delete everything about the previous user
        deletePreviousData()

        AccountManager.reset()

        // The email comes from the creation response, because unlike login there is no later
        // guarantee that saveAccountsInPreferences finds one.
        saveLogin(loginResponse, createAccountResponseDto.account.email)

        // save/update in the disk and delete the local profile image
        saveCreatedAccount(signupAccount, createAccountResponseDto)

        // get the dynamic configuration if necessary
        val remoteConfigResult = networkDataSource.getRemoteConfiguration()
        if (remoteConfigResult.isSuccess) {
            saveRemoteConfig(remoteConfigResult.getOrThrow())
        }

        // we are going to get all the accounts
        val getAccountsResult = networkDataSource.getAccounts()
        // Unlike login, a failed getAccounts does not fail sign-up: the created account was
        // already saved by saveCreatedAccount, so Success is still returned.
        if (getAccountsResult.isSuccess) {
            // save accounts in disk and preferences
            // when it fails, we do not do anything here
            saveAccounts(getAccountsResult.getOrThrow())
        }

        // start synchronization, will execute other requests
        scheduleSynchronizationService()

        // This is the local account object, updated with the server's sync info by updateWith in
        // saveCreatedAccount, not the list fetched from getAccounts.
        return ResourceState.Success(signupAccount)

    }

    private fun prepareAvatarForUpload(account: Account) {
        val avatarUriAsString = account.selectedAvatarUri
        if (avatarUriAsString.isNullOrEmpty()) {
            // nothing to do
            return
        }

        if (avatarUriAsString.startsWith("file:")) {
            // case 1: the avatar is provided as a file stored on the local file system
            prepareAvatarForUploadFromFileUri(account)
        } else {
            // case 2: other uri (e.g. from a gallery)
            // copy then resize the bitmap the account avatar is set with
            prepareAvatarFromUri(account)
        }
    }

    private fun prepareAvatarForUploadFromFileUri(account: Account) {
        val avatarUriAsString = account.selectedAvatarUri
        // When the URI has no path, selectedAvatarUri is kept unchanged and no resizing happens.
        val filePath = Uri.parse(avatarUriAsString).path ?: return

        val file = File(filePath)
        val length = file.length()
        if (length <= 0L) {
            // we need the length of the file
            // if the length is not good enough, that means the file does not exist for example
            account.selectedAvatarUri = null
            return
        }
        // files up to 2.5 MiB are uploaded as they are
        if (length <= 2621440L) {
            return
        }

        // Larger files go through the same copy-and-resize path as non-file URIs.
        prepareAvatarFromUri(account)
    }

    private fun prepareAvatarFromUri(account: Account) {
        val avatarUriAsString = account.selectedAvatarUri
        // The copy is scaled against AppConfig.MAX_WORKABLE_PIXELS_DIMENSION.
        val tempFile = PictureUtils.saveToTempFile(applicationContext, Uri.parse(avatarUriAsString), AppConfig.MAX_WORKABLE_PIXELS_DIMENSION)
        // with a resized copy, the avatar is processed as a local file
        // without it, the account starts without an avatar
        if (tempFile != null) {
            // The avatar becomes a file: URI to the temp copy, which is what lets
            // deleteLocalAvatar remove it after the account is created.
            account.selectedAvatarUri = Uri.fromFile(tempFile).toString()
        } else {
            // With no readable copy, the account is created without an avatar rather than failing
            // the sign-up.
            account.selectedAvatarUri = null
        }
    }

    // endregion private methods
}
