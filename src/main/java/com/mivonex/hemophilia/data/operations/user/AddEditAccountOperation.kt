/*
 * Synchronizes one account with the remote API, either creating it or updating it, when
 * executeRequest runs. parseParams reads the request into mRecord, and it chooses create or update
 * by whether the record's account has a username. Either path stamps the account, adds timezone
 * and locale, and rewrites a selected avatar into a temp file when needed before it calls the
 * network data source. On success the remote account is merged in, the avatar file is deleted,
 * preferences and the account are saved, and a broadcast goes out. On failure the exception type
 * decides whether the account is kept pending, settled or deleted locally, and every result bundle
 * carries the username.
 */
package com.mivonex.hemophilia.data.operations.user

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.config.AppConfig
import com.mivonex.hemophilia.data.exceptions.ConnectivityException
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.data.operations.dto.CreateAccountDto
import com.mivonex.hemophilia.data.operations.dto.CreateAccountResponseDto
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiEnhanceYourCalmException
import com.mivonex.hemophilia.newversion.data.exception.ApiForbiddenException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.PictureUtils
import java.io.File

/**
 * Each executeRequest call overwrites mContext, mRecord and both flags, so an instance holds the
 * state of only its latest request.
 */
class AddEditAccountOperation : BaseOperation() {

    /**
     * Null when the request had neither a usable parcelable nor a username found in the database;
     * both execute methods then return an error bundle at once.
     */
    var mRecord: CreateAccountDto? = null
    /**
     * True when the account has no username yet, which sends executeRequest down the create path.
     */
    var mIsCreatingAccount: Boolean = false
    /**
     * When set, the account is not saved locally before an update, nor when an update is left
     * pending or fails as an invalid request.
     */
    var mIsEditingEmail: Boolean = false

    /**
     * Clears the account's selected avatar uri and then removes the file it pointed to; a null or
     * empty uri only clears the field.
     */
    private fun deleteLocalAvatar(account: Account) {
        val uri = account.selectedAvatarUri
        account.selectedAvatarUri = null

        if (uri?.isNotEmpty() == true) {
            deleteLocalAvatar(uri)
        }
    }

    /**
     * Only file: uris are handled, so content or other uris are never deleted; for example
     * file:/tmp/a.jpg yields the path /tmp/a.jpg.
     */
    private fun deleteLocalAvatar(avatarUri: String?) {
        if (avatarUri == null) {
            return
        }

        if (!avatarUri.startsWith("file:")) {
            return
        }

        val uri = Uri.parse(avatarUri)
        val filePath = uri.path
        // A uri without a path passes an empty string.
        PictureUtils.deleteIfTempFile(filePath ?: "")
    }

    /**
     * Runs before every create or update request, so the remote side always receives the current
     * timezone id and device locale.
     */
    private suspend fun addLocalization(account: Account) {
        val timezone = AccountOperationUtils.currentTimezone()
        val locale = AccountOperationUtils.deviceLocale(mContext)

        account.timezone = timezone.id
        account.locale = locale
    }

    /**
     * Creates a local created account to the remote API
     */
    private suspend fun executeCreateAccount(): Bundle {
        // A missing record or account ends the request with an error before anything is changed.
        val dto = mRecord ?: return resultAsError
        val account = dto.account ?: return resultAsError
        account.uploadStatus = 2
        account.touchTimestamps()

        // Unlike the update path, a create with no network throws ConnectivityException instead of
        // saving the account as pending.
        if (!networkDataSource.isNetworkAvailable()) {
            throw ConnectivityException()
        }

        addLocalization(account)

        if (account.hasSelectedAvatar()) {
            prepareAvatarForUpload(account)
        }

        // A provider token sends the token and provider name without a password; otherwise the
        // password is sent.
        val requestDto = if (isCreateWithProvider) {
            CreateAccountDto(
                account,
                providerToken = dto.providerToken,
                providerName = dto.providerName
            )
        } else {
            CreateAccountDto(
                account,
                dto.password
            )
        }

        // dto.account is the same object as account, so the merge, upload status 5 and save all
        // apply to the record passed in; the auth token and main-account preferences are stored
        // before the account is saved.
        networkDataSource.createAccount(requestDto).fold(
            onSuccess = { response ->
                val responseAccount = response.account
                // deletes the locally selected avatar uri
                deleteLocalAvatar(account)
                // updates the local dto account with the remote response account
                dto.account.updateWith(responseAccount)
                dto.account.uploadStatus = 5

                saveAuthToken(response)
                updatePreferencesOnCreatedAccount(response.account)
                saveAccount(dto.account)

                sendLocalBroadcast("broadcast_account_synchronized")

                return resultAsSuccess
            },
            onFailure = { error ->
                when (error) {
                    is ApiForbiddenException, is ApiConflictException, is ApiUnprocessableException -> {
                        // Forbidden, conflict and unprocessable replies all count as an existing
                        // account; the message formats in the email, or an empty string when it is
                        // null.
                        onAccountAlreadyExists()
                        return resultAsError(String.format(
                            mContext.getString(R.string.error_account_already_exists),
                            account.email ?: ""
                        ))
                    }

                    is ApiNotFoundException -> {
                        // A not-found reply removes the account locally.
                        onRemoteNotFoundError()
                        return resultAsError
                    }

                    is ApiUnauthorizedException, is ApiEnhanceYourCalmException -> {
                        // These replies keep the account pending with upload status 2 and fresh
                        // timestamps.
                        saveAsOperationPending()
                        return resultAsError
                    }

                    is ApiClientException -> {
                        // When branches are tested in order, so this one takes only client
                        // exceptions that none of the earlier branches matched.
                        onInvalidRequestError()
                        handleApiException(error)
                        return resultAsError
                    }

                    else -> {
                        // Every remaining failure also leaves the account pending.
                        saveAsOperationPending()
                        return resultAsError
                    }
                }
            }
        )
    }

    /**
     * Updates the account to the server
     */
    private suspend fun executeUpdateAccount(): Bundle {
        val dto = mRecord ?: return resultAsError
        val account = dto.account ?: return resultAsError
        account.uploadStatus = 2
        account.touchTimestamps()

        // Without network, no request is sent; the account is kept pending and an error is
        // returned, with no exception.
        if (!networkDataSource.isNetworkAvailable()) {
            saveAsOperationPending()
            return resultAsError
        }

        if (!mIsEditingEmail) {
            // the local copy is saved before sending unless the email is being edited
            AccountUtils.saveAccount(mContext, account)
        }

        addLocalization(account)

        if (account.hasSelectedAvatar()) {
            prepareAvatarForUpload(account)
        }

        // The account itself is the request body; the auth token is not touched, and only the
        // logged-in email may change in preferences.
        networkDataSource.updateAccount(account).fold(
            onSuccess = { remoteAccount ->
                // deletes the locally selected avatar uri
                deleteLocalAvatar(account)
                // updates the local dto account with the remote response account
                dto.account.updateWith(remoteAccount)
                dto.account.uploadStatus = 5

                updatePreferencesOnUpdatedAccount(remoteAccount)
                saveAccount(dto.account)

                sendLocalBroadcast("broadcast_account_synchronized")

                return resultAsSuccess
            },
            onFailure = { error ->
                when (error) {
                    is ApiForbiddenException, is ApiConflictException -> {
                        // Unlike the create path, ApiUnprocessableException is not in this branch,
                        // so it reaches a later branch that matches its type.
                        onAccountAlreadyExists()
                        return resultAsError(String.format(
                            mContext.getString(R.string.error_account_already_exists_edit),
                            account.email ?: ""
                        ))
                    }

                    is ApiNotFoundException -> {
                        onRemoteNotFoundError()
                        return resultAsError
                    }

                    is ApiUnauthorizedException, is ApiEnhanceYourCalmException -> {
                        saveAsOperationPending()
                        return resultAsError
                    }

                    is ApiClientException -> {
                        onInvalidRequestError()
                        handleApiException(error)
                        return resultAsError
                    }

                    else -> {
                        saveAsOperationPending()
                        return resultAsError
                    }
                }
            }
        )
    }

    /**
     * Only zeroes updatedAt on the record's account; nothing is saved here.
     */
    private fun onAccountAlreadyExists() {
        val dto = mRecord ?: return
        dto.account.updatedAt = 0
    }

    /**
     * Sets updatedAt to 0 and upload status to 5; the account is saved and broadcast only when it
     * is already persisted and its email is not being edited.
     */
    private suspend fun onInvalidRequestError() {
        val dto = mRecord ?: return
        val account = dto.account ?: return

        account.updatedAt = 0
        account.uploadStatus = 5

        if (mIsEditingEmail || !account.isPersisted()) {
            return
        }

        AccountUtils.saveAccount(mContext, account)
        sendLocalBroadcast("broadcast_account_synchronized")
    }

    /**
     * Flags the account as deleted, removes it through AccountManager by username, and clears its
     * id only after that call.
     */
    private suspend fun onRemoteNotFoundError() {
        val dto = mRecord ?: return
        val account = dto.account ?: return
        account.setIsDeletedLocally(true)

        AccountManager.deleteAccount(mContext, account.username, preferencesManager)

        account.id = null
        sendLocalBroadcast("broadcast_account_synchronized")
    }

    /**
     * Example: an Account parcelable with an empty username gives mRecord =
     * CreateAccountDto(account) and mIsCreatingAccount = true; a request with only extra_username
     * loads the account from the database and takes the update path if that account has a
     * username.
     */
    private fun parseParams(params: OperationRequest) {
        // A missing username becomes an empty string, so the database branch below is skipped.
        mUsername = params.getString("extra_username") ?: ""
        mIsEditingEmail = params.getBoolean(EXTRA_IS_EDITING_ACCOUNT_EMAIL)

        mRecord = when {
            // An explicit parcelable takes precedence over the username; a parcelable of any other
            // type gives null without falling back to the database.
            params.contains(EXTRA_ACCOUNT) -> {
                when (val obj = params.getParcelable(EXTRA_ACCOUNT)) {
                    is CreateAccountDto -> obj
                    is Account -> CreateAccountDto(obj)
                    else -> null
                }
            }

            !mUsername.isNullOrEmpty() -> {
                val acc = AccountUtils.readAccountFromDB(mContext, mUsername)
                if (acc != null) {
                    CreateAccountDto(acc)
                } else {
                    null
                }
            }

            else -> null
        }

        // A record without an account is discarded, so later code only has to check mRecord.
        if (mRecord?.account == null) {
            mRecord = null
        }

        // check if creating or editing account
        val username = mRecord?.account?.username
        // A null record also counts as creating, and executeCreateAccount then returns an error at
        // once.
        mIsCreatingAccount = username.isNullOrEmpty()
    }

    /**
     * If the Uri of the avatar comes from a local saved file (file:), checks to see if the size is
     * appropriate, if not, resizes the image.
     * Any other Uri of the avatar will be resized.
     */
    private fun prepareAvatarForUpload(account: Account) {
        // A null or empty uri leaves the avatar untouched.
        val avatarUri = account.selectedAvatarUri

        if (avatarUri?.isNotEmpty() == true) {
            if (avatarUri.startsWith("file:")) {
                prepareAvatarForUploadFromFileUri(account)
            } else {
                prepareAvatarFromUri(account)
            }
        }
    }

    private fun prepareAvatarForUploadFromFileUri(account: Account) {
        val uri = Uri.parse(account.selectedAvatarUri)
        // A file uri without a path leaves the avatar as it is.
        val filePath = uri.path ?: return

        val fileSizeInBytes = File(filePath).length()

        // 0 means the file could not be read; the avatar is dropped
        if (fileSizeInBytes <= 0) {
            account.selectedAvatarUri = null
            return
        }

        // do nothing if size is within the accepted 2.5 MB
        if (fileSizeInBytes <= 2621440L) {
            return
        }

        // Oversized files are re-encoded into a temp file; for example 3,000,000 bytes exceeds the
        // limit of 2,621,440 (2.5 × 1024 × 1024).
        prepareAvatarFromUri(account)
    }

    /**
     * CAUTION! This method does not check if the source file is a temporal file
     * THE RESULT MUST ALWAYS BE A SOURCE FILE IN THE TEMP DIRECTORY
     */
    private fun prepareAvatarFromUri(account: Account) {
        val imageUri = Uri.parse(account.selectedAvatarUri)
        val maxWorkablePixelsDimension = AppConfig.MAX_WORKABLE_PIXELS_DIMENSION

        // create a file in the temp directory
        // It will be destroyed on a later point when it is transferred and sent to the API
        val tempFile = PictureUtils.saveToTempFile(
            mContext,
            imageUri,
            maxWorkablePixelsDimension
        )

        // A null temp file clears the selected avatar; otherwise the uri becomes a file: uri that
        // deleteLocalAvatar can later match.
        account.selectedAvatarUri = tempFile?.let { Uri.fromFile(it).toString() }
    }

    /**
     * Saves to local files the result of the operations sent to the API
     */
    private fun saveAccount(account: Account) {
        AccountUtils.saveAccount(mContext, account)
    }

    /**
     * Stores in the local database with a pending status
     */
    private fun saveAsOperationPending() {
        // Status and timestamps are reset even when nothing is saved; the save and broadcast
        // happen only for a persisted account whose email is not being edited.
        val dto = mRecord ?: return
        val account = dto.account ?: return

        account.uploadStatus = 2
        account.touchTimestamps()

        if (!mIsEditingEmail && account.isPersisted()) {
            AccountUtils.saveAccount(mContext, account)
            sendLocalBroadcast("broadcast_account_synchronized")
        }
    }

    /**
     * Saves the authorization token automatically returned after account creation
     */
    private fun saveAuthToken(result: CreateAccountResponseDto) {
        // A null or empty token leaves the stored token unchanged.
        if (!result.authToken.isNullOrEmpty()) {
            preferencesManager.saveAuthToken(result.authToken)
        }
    }

    /**
     * Updates preferences when a main account is remotely created
     */
    private fun updatePreferencesOnCreatedAccount(account: Account) {
        // Only a main account becomes the logged-in and active user.
        if (account.isMainAccount) {
            preferencesManager.saveLoggedInUsername(account.username)
            preferencesManager.setActiveUsername(account.username)
            preferencesManager.saveLoggedInEmail(account.email)
        }
    }

    private fun updatePreferencesOnUpdatedAccount(result: Account) {
        // The stored email follows the remote one only when the reply has a non-empty email and
        // belongs to the logged-in username.
        if (!result.email.isNullOrEmpty() && result.username == preferencesManager.getLoggedInUsername()) {
            preferencesManager.saveLoggedInEmail(result.email)
        }
    }

    override suspend fun executeRequest(
        context: Context,
        requestParams: OperationRequest
    ): Bundle {
        // parseParams needs mContext for the database lookup, so the context is set first.
        this.mContext = context
        inject()
        parseParams(requestParams)

        return if (mIsCreatingAccount) {
            executeCreateAccount()
        } else {
            executeUpdateAccount()
        }
    }

    /**
     * Builds on the base error bundle, adding the record's username when it is present and the
     * message when it is non-empty; resultAsError(null) adds only the username.
     */
    private fun resultAsError(errorMessage: String?): Bundle {
        val result = super.resultAsError

        if (mRecord?.account?.username != null) {
            result.putString("extra_username", mRecord?.account?.username)
        }

        if (!errorMessage.isNullOrEmpty()) {
            result.putString("extra_message", errorMessage)
        }

        return result
    }

    /**
     * Overridden so that every plain error return also carries the username.
     */
    override val resultAsError: Bundle
        get() = resultAsError(null)

    override val resultAsSuccess: Bundle
        get() {
            val result = super.resultAsSuccess
            // Success bundles add result_is_success = true and the username when it is known.
            result.putBoolean("result_is_success", true)

            if (mRecord?.account?.username != null) {
                result.putString("extra_username", mRecord?.account?.username)
            }

            return result
        }

    /**
     * True when the record has a non-empty provider token, which selects the provider form of the
     * create request.
     */
    val isCreateWithProvider: Boolean
        get() = !mRecord?.providerToken.isNullOrEmpty()

    /**
     * True only when both the password and the account email are non-empty.
     */
    val isCreateWithUserPassword: Boolean
        get() = !mRecord?.password.isNullOrEmpty() && !mRecord?.account?.email.isNullOrEmpty()

    companion object {
        // The type id given to every OperationRequest built here.
        const val REQUEST_TYPE = 3

        const val EXTRA_ACCOUNT = "extra_account"

        // Key for the email-editing flag, which parseParams reads.
        private const val EXTRA_IS_EDITING_ACCOUNT_EMAIL = "ExtraIsEditingAccount"

        // Wraps the account without a password or provider token; the username is stored as well,
        // but parseParams uses the account parcelable first.
        fun buildRequest(account: Account): OperationRequest {
            val request = OperationRequest(REQUEST_TYPE)
            request.put(EXTRA_ACCOUNT, CreateAccountDto(account))
            request.put("extra_username", account.username)
            return request
        }

        // Keeps whatever password or provider token the dto carries for a create.
        fun buildRequest(dto: CreateAccountDto): OperationRequest {
            val request = OperationRequest(REQUEST_TYPE)
            request.put(EXTRA_ACCOUNT, dto)
            request.put("extra_username", dto.account.username)
            return request
        }

        // The only builder that sets the email-editing flag; the other two leave it out.
        fun buildRequest(
            account: Account,
            isEditingEmailInAccount: Boolean
        ): OperationRequest {
            val request = OperationRequest(REQUEST_TYPE)
            request.put(EXTRA_ACCOUNT, CreateAccountDto(account))
            request.put(EXTRA_IS_EDITING_ACCOUNT_EMAIL, isEditingEmailInAccount)
            request.put("extra_username", account.username)
            return request
        }
    }
}
