/*
 * Downloads the medication codes from the network, saves them to disk and records the sync time
 * through MedicationUtils. executeRequest sets mContext and calls inject() before it uses any data
 * source. Having no network, or any failed fetch, returns resultAsError without touching disk.
 */
package com.mivonex.hemophilia.data.operations.medications

import android.content.Context
import android.os.Bundle
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.utils.MedicationUtils

class GetMedicationCodesOperation() : BaseOperation() {

    companion object {
        private const val REQUEST_TYPE = 70

        fun buildRequest(): OperationRequest {
            return OperationRequest(REQUEST_TYPE)
        }
    }

    private fun parseParams(request: OperationRequest) {
        mUsername = request.getString("extra_username") ?: ""
    }

    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
        mContext = context

        inject()
        parseParams(request)

        if (!networkDataSource.isNetworkAvailable()) return resultAsError

        networkDataSource.getMedicationCodes().apply {
            when {
                isSuccess -> {
                    diskDataSource.saveMedicationCodes(getOrThrow())
                    // The sync time is updated only after the save succeeds, so a failed fetch
                    // leaves the earlier sync time in place.
                    MedicationUtils.touchLastSync(mContext)
                }

                else -> {
                    return resultAsError
                }
            }
        }

        return resultAsSuccess
    }
}
