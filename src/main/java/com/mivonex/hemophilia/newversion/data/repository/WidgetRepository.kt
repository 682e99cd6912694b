/*
 * Reports widget install, daily presence and uninstall events to the network data source, using a
 * stored "present last check" timestamp to limit presence reports. Each public method runs on the
 * injected dispatcher and sends its event through registerClientEvent. Install seeds the
 * timestamp, so a presence report later that same day is skipped. Uninstall clears the stored
 * widget values first, so the next presence report goes out.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.isToday
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetRepository @Inject constructor(
    private val networkDataSource: ILegacyNetworkDataSource,
    private val preferencesManager: IPreferencesManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private suspend fun registerClientEvent(event: WidgetEvent): Result<Unit> =
        withContext(dispatcher) {
            // The enum constant's name is the value sent, so renaming a constant changes what gets
            // reported.
            return@withContext networkDataSource.registerWidgetEvent(event.name)
        }

    suspend fun registerInstallWidgetEvent(): Result<Unit> = withContext(dispatcher) {
        // The timestamp is written before the network call, so it is saved even if the report
        // fails.
        preferencesManager.setWidgetPresentLastCheck(System.currentTimeMillis())
        return@withContext registerClientEvent(WidgetEvent.TREATMENT_WIDGET_INSTALL)
    }

    // Reports the "present" event at most once per day.
    suspend fun registerPresentWidgetEvent(): Result<Unit> = withContext(dispatcher) {
        val lastCheckTime = preferencesManager.getWidgetPresentLastCheck()
        // Null means no check has been stored yet, or uninstall removed it.
        if (lastCheckTime == null) {
            preferencesManager.setWidgetPresentLastCheck(System.currentTimeMillis())
            return@withContext registerClientEvent(WidgetEvent.TREATMENT_WIDGET_PRESENT)
        } else if (isToday(System.currentTimeMillis(), lastCheckTime)) {
            // Same day as the stored time: no network call, and success is returned.
            return@withContext Result.success(Unit)
        } else {
            preferencesManager.setWidgetPresentLastCheck(System.currentTimeMillis())
            return@withContext registerClientEvent(WidgetEvent.TREATMENT_WIDGET_PRESENT)
        }
    }

    suspend fun registerUninstallWidgetEvent(): Result<Unit> = withContext(dispatcher) {
        preferencesManager.removeWidgetTreatment()
        preferencesManager.removeWidgetPresentLastCheck()
        return@withContext registerClientEvent(WidgetEvent.TREATMENT_WIDGET_UNINSTALL)
    }

    /**
     * Constants are sent by name.
     */
    enum class WidgetEvent {
        TREATMENT_WIDGET_INSTALL,
        TREATMENT_WIDGET_UNINSTALL,
        TREATMENT_WIDGET_PRESENT
    }
}
