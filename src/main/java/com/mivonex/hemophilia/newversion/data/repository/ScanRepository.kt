/*
 * Resolves a scanned code into ScanInformation by asking the network source first and decoding the
 * text on the device when that call fails, and it also stores scan results on disk. The nested
 * local resolver tries three matchers in a fixed order and returns the first match. The outer
 * getScanInformation runs the remote-then-local chain on the injected dispatcher and then fills in
 * a missing barcode on whatever result came back. Both public calls switch to that dispatcher,
 * which defaults to IO.
 */
package com.mivonex.hemophilia.newversion.data.repository

import android.content.Context
import com.mivonex.hemophilia.data.operations.dto.ScanCodeRequest
import com.mivonex.hemophilia.model.greendao.ScanResults
import com.mivonex.hemophilia.model.scan.matchers.BarcodeScanMatcher
import com.mivonex.hemophilia.model.scan.matchers.CommaScanMatcher
import com.mivonex.hemophilia.model.scan.matchers.GS1ScanMatcher
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.domain.model.ScanInformation
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanRepository @Inject constructor(
    appContext: Context,
    private val networkDataSource: ILegacyNetworkDataSource,
    private val diskDataSource: ILegacyDiskDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Decodes a code without the network by trying the comma, GS1 and plain barcode matchers. Each
     * matcher reports success from handleResult and then exposes the fields it parsed.
     */
    class ScanLocalRepository(private val context: Context) {

        private fun checkBarCodeMatcher(code: String): ScanInformation? {
            // A new matcher is created on each call, so the fields read below come only from
            // handling this code.
            val barcodeScanMatcher = BarcodeScanMatcher()
            // Unlike the other decoders, this one gets no context. A plain barcode yields only the
            // code and its lot number, so dose and expiry stay null and medication is empty.
            if (barcodeScanMatcher.handleResult(null, code)) {
                return ScanInformation(
                    barcode = code,
                    medication = "",
                    dose = null,
                    date = null,
                    lotNumber = barcodeScanMatcher.lotNumber
                )
            } else {
                return null
            }
        }

        private fun checkComma(code: String): ScanInformation? {
            // The comma matcher is tried only when the text has a comma; text without one returns
            // null here and falls through to the GS1 and barcode checks.
            if (code.contains(",")) {
                val commaMatcher = CommaScanMatcher()
                if (commaMatcher.handleResult(context, code)) {
                    return ScanInformation(
                        barcode = code,
                        medication = commaMatcher.medication,
                        dose = commaMatcher.dose,
                        lotNumber = commaMatcher.lotNumber,
                        date = commaMatcher.expirationDate
                    )
                } else {
                    return null
                }
            } else {
                return null
            }
        }

        private fun checkGs1Matcher(code: String): ScanInformation? {
            val gs1ScanMatcher = GS1ScanMatcher()
            if (gs1ScanMatcher.handleResult(context, code)) {
                return ScanInformation(
                    barcode = code,
                    medication = gs1ScanMatcher.medication,
                    dose = gs1ScanMatcher.dose,
                    lotNumber = gs1ScanMatcher.lotNumber,
                    date = gs1ScanMatcher.expirationDate
                )
            } else {
                return null
            }
        }

        /**
         * The first decoder that matches wins, in the order comma, GS1, barcode. For "A,B" the
         * comma matcher runs first; if it rejects the text, GS1 and then the plain barcode matcher
         * are still tried. Only when all three return null is a failure with
         * IllegalArgumentException returned.
         */
        fun getScanInformation(text: String): Result<ScanInformation> {
            val comma = checkComma(text)
            if (comma != null) return Result.success(comma)

            val gs1 = checkGs1Matcher(text)
            if (gs1 != null) return Result.success(gs1)

            val barcode = checkBarCodeMatcher(text)
            if (barcode != null) return Result.success(barcode)

            return Result.failure(IllegalArgumentException("Code cant be decoded"))

        }
    }

    /**
     * Built once from the app context, which the comma and GS1 matchers receive.
     */
    private val localDataSource = ScanLocalRepository(appContext)

    private suspend fun resolveRemote(
        accountNumber: String?,
        barcode: String,
        restOfCode: String?
    ): Result<ScanInformation> {
        // The scanned text is sent as text, the extra code part as medication and the account
        // number as username.
        val request = ScanCodeRequest(
            text = barcode,
            medication = restOfCode,
            username = accountNumber
        )
        return networkDataSource.getScanInformation(request)
    }

    private fun resolveLocal(
        code: String,
    ): Result<ScanInformation> {
        return localDataSource.getScanInformation(code)
    }

    /**
     * Changes the given object in place, setting barcode to the scanned code only when it has
     * none, so a barcode the source already set is kept. A failed result gives null and nothing is
     * changed.
     */
    private fun addBarcode(information: ScanInformation?, code: String):ScanInformation?{
        if (information == null) return null
        if (information.barcode == null) information.barcode = code
        return information
    }

    /**
     * A failure reaches the caller only when both sources fail, and it then carries the local
     * error. The also step ignores addBarcode's return value and relies on its in-place change to
     * the success value.
     */
    suspend fun getScanInformation(
        username: String?,
        text: String,
        medication: String?
    ): Result<ScanInformation> = withContext(dispatcher) {
        resolveRemote(
            accountNumber = username,
            barcode = text,
            restOfCode = medication
        ).let { remote ->
            // Fall back to decoding the code locally when the server can't resolve it
            if (remote.isSuccess) remote else resolveLocal(
                code = text
            )
        }.also {information ->
            addBarcode(information.getOrNull(), text)
        }
    }

    /**
     * Writes the scan result through the disk source on the same dispatcher.
     */
    suspend fun insertScanResult(scanResult: ScanResults): Unit = withContext(dispatcher) {
        diskDataSource.insertScanResult(scanResult)
    }

}
