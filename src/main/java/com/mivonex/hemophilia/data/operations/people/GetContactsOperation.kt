package com.mivonex.hemophilia.data.operations.people

import android.content.Context
import android.os.Bundle

import com.mivonex.hemophilia.data.exceptions.ConnectivityException
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.newversion.data.exception.ApiException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException

/**
 * Fetches contacts from the remote system and caches them to disk.
 * If the network isn't available, a [ConnectivityException] is thrown.
 */
class GetContactsOperation : BaseOperation() {

    /**
     * Thrown both when offline before the fetch and when the fetch fails with
     * NetworkConnectionException.
     */
    @Throws(ConnectivityException::class)
    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {

        mContext = context

        // inject global deps
        inject()

        // parse the parameters supplied in the request
        parseParams(request)

        // check if we actually have connectivity - if not return failed with a ConnectivityException
        if (!networkDataSource.isNetworkAvailable()) {
            throw ConnectivityException()
        }

        // check connectivity again - if not available fail with a ConnectivityException
        if (!networkDataSource.isNetworkAvailable()) {
            throw ConnectivityException()
        }

        // connectivity is OK, do the fetch
        networkDataSource.getContacts(usernameOrNull).fold(

            {  // success
                // Contacts are cached before the broadcast, so receivers read the saved data.
                diskDataSource.saveAllContacts(it)
                notifyContactsUpdated()
            },

            { exc ->
                when (exc) {
                    is ApiException -> {
                        // Failure types other than these two match no branch. Execution then
                        // continues to the completed result.
                        handleApiException(exc)
                    }

                    is NetworkConnectionException -> {
                        // it is not good practice to handle business logic in an Exception subclass,
                        // instead we throw the error to be caught by the BaseOperation
                        throw ConnectivityException()
                    }
                }
            }
        )

        // operation completed without throwing an exception - report success
        return getResultAsCompleted()
    }

    /**
     * An empty Bundle marks completion and carries no data.
     */
    private fun getResultAsCompleted(): Bundle {
        return Bundle()
    }

    private fun notifyContactsUpdated() {
        sendLocalBroadcast("com.mivonex.broadcast.newUsers")
    }

    /**
     * A missing extra becomes "" rather than null.
     */
    private fun parseParams(request: OperationRequest) {
        // the "username' extra is optional - if not passed it will resolve to an empty string
        mUsername = request.getString(PARAM_USERNAME_OPTIONAL).orEmpty()
    }

    companion object {
        private const val REQUEST_TYPE = 40
        private const val PARAM_USERNAME_OPTIONAL = "extra_username"

        /**
         * Builds a [OperationRequest] for fetching Contacts for an
         * explicitly named user.
         *
         * @param username  The username of the account to fetch Contacts for
         */
        fun buildRequest(username: String): OperationRequest {
            return OperationRequest(REQUEST_TYPE).apply {
                put(PARAM_USERNAME_OPTIONAL, username)
            }
        }

        /**
         * Omits the username extra, so parseParams sets mUsername to "".
         */
        fun buildRequest(): OperationRequest {
            return OperationRequest(REQUEST_TYPE)
        }
    }
}
