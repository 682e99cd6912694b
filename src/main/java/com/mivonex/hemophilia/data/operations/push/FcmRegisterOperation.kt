package com.mivonex.hemophilia.data.operations.push

import android.content.Context
import android.os.Bundle
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.utils.PushGcmSupport
import kotlinx.coroutines.suspendCancellableCoroutine

class FcmRegisterOperation : BaseOperation() {

    private lateinit var mFcmSupport: PushGcmSupport

    private fun buildHelper(): PushGcmSupport {
        return HiltEntryPoints.getPushGcmSupport(mContext)
    }

    /**
     * Runs in a fixed order: mContext is set before buildHelper reads it. When logged out, the
     * stored registration id is cleared and an error is returned. When a stored id exists, it is
     * only resent. Otherwise a new FCM token is fetched, checked, and then saved and sent.
     */
    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
        this.mContext = context
        inject()
        parseParams(request)
        this.mFcmSupport = buildHelper()

        if (!isLogged()) {
            mFcmSupport.clearRegistrationId()
            return resultAsError
        }

        if (!networkDataSource.isNetworkAvailable()) return resultAsError

        // While needsRegister is false, the stored id is reused as is; a failed send returns an
        // error but leaves the stored id in place.
        return if (!mFcmSupport.needsRegister()) {
            val token = mFcmSupport.registrationId()
            if (sendTokenToMivonex(token)) resultAsSuccess else resultAsError
        } else {
            val tokenFcm = getNetTokenFromFcm()
            when {
                // A null token from a failed FCM task, or an empty one, ends here before anything
                // is sent or stored.
                tokenFcm == null || tokenFcm.isEmpty() -> resultAsError
                !mFcmSupport.isValidToken(tokenFcm) -> resultAsError
                else -> if (saveAndSendTokenToMivonex(tokenFcm)) resultAsSuccess else resultAsError
            }
        }
    }

    // Asks FCM for a fresh token; resumes with null when the task fails.
    private suspend fun getNetTokenFromFcm(): String? =
        suspendCancellableCoroutine { cont ->
            mFcmSupport.registerFcm { task ->
                if (task.isSuccessful) {
                    // The empty onCancellation block means a cancelled caller drops the token
                    // without further action.
                    cont.resume(task.result) { }
                } else {
                    cont.resume(null) { }
                }
            }
        }

    private fun isLogged() = preferencesManager.isLogged()

    /**
     * The request's contents are not read; only mUsername is reset.
     */
    private fun parseParams(request: OperationRequest) {
        mUsername = ""
    }

    /**
     * The stored id follows the server result: it is saved on success and cleared on failure.
     */
    private suspend fun saveAndSendTokenToMivonex(token: String): Boolean {
        return if (sendTokenToMivonex(token)) {
            mFcmSupport.setRegistrationId(token)
            true
        } else {
            mFcmSupport.clearRegistrationId()
            false
        }
    }

    private suspend fun sendTokenToMivonex(token: String) =
        networkDataSource.createPushSubscription(token).isSuccess

    /**
     * Takes a token from the caller and skips the network check and FCM fetch. A logged-out user
     * gets ApiUnauthorizedException without the stored id being cleared.
     */
    suspend fun execute(context: Context, token: String): Result<Unit> {
        this.mContext = context
        inject()
        mUsername = ""
        mFcmSupport = buildHelper()
        if (!isLogged()) return Result.failure(ApiUnauthorizedException())

        return if (saveAndSendTokenToMivonex(token)) {
            Result.success(Unit)
        } else {
            Result.failure(Error())
        }
    }

    companion object {

        private const val REQUEST_TYPE = 1000

        /**
         * Each request built here carries REQUEST_TYPE and no parameters.
         */
        fun buildRequest(): OperationRequest {
            return OperationRequest(REQUEST_TYPE)
        }
    }

}
