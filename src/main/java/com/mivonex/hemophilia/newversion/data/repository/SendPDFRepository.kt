/*
 * Sends a PDF report through the network source. After a successful send, it stores the report's
 * username and email in preferences as the last recipient. A failed send returns early, so nothing
 * is saved.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.SendReportPDF
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.utils.IPreferencesManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendPDFRepository @Inject constructor(
    private val networkDataSource: ILegacyNetworkDataSource,
    private val preferencesManager: IPreferencesManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    private fun saveLastRecipient(name: String, mail: String) {
        // Both values must be non-empty. A name with an empty email, for example, leaves the
        // stored recipient unchanged.
        if (name.isEmpty() || mail.isEmpty()) return
        preferencesManager.saveReportLastRecipient(name, mail)
    }

    suspend fun sendReportPDF(reportPDF: SendReportPDF): Result<Unit> = withContext(dispatcher) {
        val result = networkDataSource.sendReport(reportPDF)
        if (result.isFailure){
            // The failure keeps the network source's exception and uses a generic Error only if
            // none is present.
            return@withContext Result.failure(result.exceptionOrNull() ?: Error("Error while sending request pdf report"))
        }
        reportPDF.run {
            if (this.username != null && this.email != null && result.isSuccess) {
                saveLastRecipient(this.username!!, this.email!!)
            }
        }
        return@withContext Result.success(Unit)
    }

}
