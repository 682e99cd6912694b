/*
 * Uploads every stored scan result to the server and deletes each one whose upload succeeded.
 * executeRequest ignores the request contents and returns resultAsError when offline. Otherwise,
 * on the IO dispatcher, it walks all rows of the scan results table, turns each row into a
 * ScanResultDto and sends it. A network failure or an unauthorized response stops the walk with
 * the error result and leaves that row and the later rows stored. Other failures keep the row and
 * move on.
 */
package com.mivonex.hemophilia.data.operations.medications

import android.content.Context
import android.os.Bundle
import android.util.Base64
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.data.operations.dto.ScanResultDto
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.model.greendao.ScanResults
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadScanResultsOperation : BaseOperation() {

    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
        mContext = context
        inject()

        parseParams(request)

        if (!networkDataSource.isNetworkAvailable()) {
            return resultAsError
        }

        return withContext(Dispatchers.IO) {
            val dao = MHGreenDao.getDaoSession(context).scanResultsDao
            // forCurrentThread binds the query to the IO thread that consumes it. The lazy list
            // iterator stays open until it is closed, which happens on both exit paths below.
            val cursor = dao.queryBuilder().build().forCurrentThread().listIterator()

            // Upload each pending result
            for (record in cursor) {
                // Upload the record and remove it from our pending list if it was processed correctly
                val result = uploadScanResult(record)
                if (result.isAbortResponse()) {
                    cursor.close()
                    return@withContext resultAsError
                } else if (result.isSuccess) {
                    dao.delete(record)
                }
            }
            cursor.close()

            return@withContext resultAsSuccess
        }
    }

    private fun parseParams(request: OperationRequest) {
    }

    /**
     * Null or empty image bytes become null rather than an empty Base64 string.
     */
    private fun toBase64(bytes: ByteArray?): String? {
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    private suspend fun uploadScanResult(results: ScanResults): Result<Any?> {
        // A missing text or medication is sent as a fixed placeholder, a missing success flag as
        // false, and the dose is converted to Float.
        val request = ScanResultDto(
            results.text ?: "???",
            results.medication ?: "???",
            results.userName,
            results.success ?: false,
            results.reason,
            results.timestamp,
            results.resultMedication,
            results.resultDose?.toFloat(),
            results.resultLot,
            toBase64(results.image)
        )
        return networkDataSource.uploadScanResult(request)
    }

    /**
     * Only connectivity and authorization failures abort. Every other failure returns false, so
     * the loop keeps the row and continues with the next record.
     */
    private fun Result<*>.isAbortResponse(): Boolean {
        if (this.isSuccess) {
            return false
        }
        val exception = this.exceptionOrNull();
        return exception is NetworkConnectionException || exception is ApiUnauthorizedException
    }

    companion object {
        private const val REQUEST_TYPE = 0x47

        /**
         * The request carries no parameters, which matches the empty parseParams.
         */
        fun buildRequest(): OperationRequest {
            return OperationRequest(REQUEST_TYPE)
        }
    }
}
