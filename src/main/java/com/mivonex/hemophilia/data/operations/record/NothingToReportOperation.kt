/*
 * Sends the server a nothing-to-report notice for one user, queued as an OperationRequest of type
 * 83 built by buildRequest. executeRequest stores the context, calls inject, reads the username,
 * checks connectivity, then calls the network data source. On success it broadcasts the
 * new-records action with the string nothing and returns the success bundle. On failure it returns
 * the error bundle, or throws ConnectivityException when the failure is a
 * NetworkConnectionException.
 */
package com.mivonex.hemophilia.data.operations.record

import android.content.Context
import android.os.Bundle
import com.mivonex.hemophilia.data.exceptions.ConnectivityException
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.newversion.data.exception.ApiException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException
import org.json.JSONException

/**
 * Operation to send the message that there is nothing to report.
 */
class NothingToReportOperation : BaseOperation() {


    /**
     * A request without the username key fails here with IllegalArgumentException, before any
     * network check.
     */
    private fun parseParams(request: OperationRequest) {
        val username = request.getString(EXTRA_USERNAME) ?: throw IllegalArgumentException("username is required")
        mUsername = username
    }

    /**
     * Main operation method.
     */
    @Throws(ConnectivityException::class, JSONException::class)
    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
        mContext = context
        inject()
        parseParams(request)

        // Being offline throws instead of returning an error bundle, so the caller must handle
        // ConnectivityException.
        if (!networkDataSource.isNetworkAvailable()) {
            throw ConnectivityException()
        }

        networkDataSource.sendNothingToReport(mUsername).onSuccess {
            sendLocalBroadcast("com.mivonex.broadcast.newrecords", "nothing")
            return resultAsSuccess
        }.onFailure { exception ->
            when (exception) {
                is ApiException -> handleApiException(exception)
                is NetworkConnectionException -> throw ConnectivityException()
            }
            return resultAsError
        }

        return resultAsError
    }

    // Companion object to hold constants and provide request building
    companion object {
        const val REQUEST_TYPE = 83

        // Parameter names
        private const val EXTRA_USERNAME = "extra_username"

        fun buildRequest(username: String): OperationRequest {
            val request = OperationRequest(REQUEST_TYPE)
            request.put(EXTRA_USERNAME, username)
            return request
        }
    }
}
