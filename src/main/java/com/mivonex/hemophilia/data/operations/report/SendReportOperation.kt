/*
 * Sends a user's report request to the server, either for all records or for an optional time
 * window, and announces the outcome with a local broadcast. buildRequest packs username, email and
 * either time bounds or a send-all flag into a type 80 OperationRequest. executeRequest unpacks
 * them through parseParams into mSendOptions and passes that to networkDataSource.sendReport.
 * Returned bundles carry the same operationSuccess flag that is broadcast, and unlike the
 * nothing-to-report operation, being offline yields a failure bundle rather than an exception.
 */
package com.mivonex.hemophilia.data.operations.report

import android.content.Context
import android.os.Bundle
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.model.SendReportPDF
import com.mivonex.hemophilia.newversion.data.exception.ApiException
import com.mivonex.hemophilia.utils.MHDateUtils

/**
 * Operation to send a report.
 */
class SendReportOperation : BaseOperation() {

    /**
     * Filled only by parseParams; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSendOptions: SendReportPDF

    /**
     * Sends broadcast to notify that the operation has been completed successfully.
     */
    private fun notifyOperationCompleted(): Bundle {
        // The same bundle is broadcast and returned, so the caller sees exactly what listeners
        // receive.
        val bundle = Bundle()
        bundle.putBoolean("com.mivonex.hemophilia.extra.operationSuccess", true)
        sendLocalBroadcast("broadcast_report_sent", bundle)
        return bundle
    }

    /**
     * Sends broadcast to notify that the operation has failed.
     */
    private fun notifyOperationFailed(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("com.mivonex.hemophilia.extra.operationSuccess", false)
        sendLocalBroadcast("broadcast_report_sent", bundle)
        return bundle
    }

    private fun parseParams(request: OperationRequest) {
        val username = request.getString("extra_username") ?: throw IllegalArgumentException("username is required")
        mUsername = username
        mSendOptions = SendReportPDF(
            username = mUsername,
            email = request.getString(PARAM_EMAIL)
        ).apply {
            // The presence of the send-all key, not its stored value, selects range all, and then
            // no time bounds are read.
            if (request.contains(PARAM_SEND_ALL)) {
                range = "all"
            } else {
                // A missing bound stays null; buildRequest omits a bound that is zero or negative,
                // so a tstart of 0 arrives here as null.
                timeStart = if (request.contains(PARAM_START_TIME)) {
                    request.getLong(PARAM_START_TIME)
                } else {
                    null
                }
                timeEnd = if (request.contains(PARAM_END_TIME)) {
                    request.getLong(PARAM_END_TIME)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Main operation method.
     */
    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
        mContext = context
        inject()
        parseParams(request)

        if (!networkDataSource.isNetworkAvailable()){
            return notifyOperationFailed()
        }
        networkDataSource.sendReport(mSendOptions).onSuccess {
            return notifyOperationCompleted()
        }.onFailure { exception ->
            when (exception) {
                is ApiException -> handleApiException(exception)
                else  ->
                    return  notifyOperationFailed()
            }
        }

        // Reached after an ApiException has been handled, so that case also broadcasts failure.
        return   notifyOperationFailed()
    }

    // Companion object to hold constants and provide request building
    companion object {
        private const val PARAM_EMAIL = "email"
        private const val PARAM_START_TIME = "tstart"
        private const val PARAM_END_TIME = "tend"
        private const val PARAM_SEND_ALL = "extra_send_all"

        fun buildRequest(username: String, email: String?, tstart: Long, tend: Long): OperationRequest {
            val request = OperationRequest(80)
            request.put("extra_username", username)
            request.put(PARAM_EMAIL, email)
            // Only positive times are stored, converted by MHDateUtils.toEpocSeconds.
            if (tstart > 0) {
                request.put(PARAM_START_TIME, MHDateUtils.toEpocSeconds(tstart))
            }
            if (tend > 0) {
                request.put(PARAM_END_TIME, MHDateUtils.toEpocSeconds(tend))
            }
            return request
        }

        fun buildRequest(username: String, email: String?, sendall: Boolean=false): OperationRequest {
            val request = OperationRequest(80)
            request.put("extra_username", username)
            request.put(PARAM_EMAIL, email)
            request.put(PARAM_SEND_ALL,sendall)
            return request
        }
    }
}
