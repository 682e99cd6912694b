/*
 * Sends a factor refill request for a user to a supplier identified by email and alias.
 * buildRequest stores the username, email and alias in a request of type 81. executeRequest reads
 * them back through parseParams into fields, then calls networkDataSource.requestFactorRefill.
 * Having no network, or getting a NetworkConnectionException from the call, surfaces as
 * ConnectivityException. On success it returns resultAsSuccess. On any other failure it returns
 * resultAsError, after passing an ApiException to handleApiException.
 */
package com.mivonex.hemophilia.data.operations.inventory

import android.content.Context
import android.os.Bundle

import com.mivonex.hemophilia.data.exceptions.ConnectivityException
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.model.greendao.FactorSupplier
import com.mivonex.hemophilia.newversion.data.exception.ApiException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException

class AskForRefillOperation : BaseOperation() {

    /**
     * Both fields may be null when the supplier had no value, and they are passed to the API
     * unchanged.
     */
    private var mSupplierEmail: String? = null
    private var mSupplierAlias: String? = null

    companion object {
        const val REQUEST_TYPE = 81

        private const val PARAM_EMAIL = "email"
        private const val PARAM_ALIAS = "alias"

        fun buildRequest(username: String, supplier: FactorSupplier): OperationRequest {
            val request = OperationRequest(REQUEST_TYPE)
            request.apply {
                put("extra_username", username)
                put(PARAM_EMAIL, supplier.email)
                put(PARAM_ALIAS, supplier.alias)
            }
            return request
        }
    }

    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
        mContext = context
        inject()
        parseParams(request)

        if (!networkDataSource.isNetworkAvailable()) {
            throw ConnectivityException()
        }

        val result = networkDataSource.requestFactorRefill(
            mUsername, mSupplierEmail, mSupplierAlias
        )
        // A failure that is neither ApiException nor NetworkConnectionException skips both
        // branches and still yields resultAsError.
        return result.fold(
            onSuccess = { resultAsSuccess },
            onFailure =  { exception ->
                when (exception) {
                    is ApiException -> handleApiException(exception)
                    is NetworkConnectionException -> throw ConnectivityException()
                }
                resultAsError
            }
        )
    }

    private fun parseParams(request: OperationRequest) {
        // The username is required, so a missing one fails with IllegalArgumentException before
        // the network check.
        mUsername = request.getString("extra_username")
            ?: throw IllegalArgumentException("username is required")
        mSupplierEmail = request.getString(PARAM_EMAIL)
        mSupplierAlias = request.getString(PARAM_ALIAS)
    }
}
