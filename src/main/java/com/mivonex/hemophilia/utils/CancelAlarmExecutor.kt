/*
 * Cancels the alarms for a list of treatments in a background coroutine. It returns to the caller
 * at once, with no way to wait for or cancel that work.
 */
package com.mivonex.hemophilia.utils

import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager
import com.mivonex.hemophilia.model.greendao.Treatment
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CancelAlarmExecutor(private val dispatcher: CoroutineDispatcher = Dispatchers.Default) {

    val TAG: String get() = CancelAlarmExecutor::class.java.simpleName
    private var supervisor: CompletableJob

    init {
        supervisor = SupervisorJob()
    }

    fun cancelAllAlarmTreatments(treatments: List<Treatment>, appAlarmManager: IAppAlarmManager) {
        // Every call launches into the same SupervisorJob, so a failure in one cancellation does
        // not cancel the shared job and later calls can still launch.
        val coroutineScope = CoroutineScope(supervisor)
        coroutineScope.launch(dispatcher, CoroutineStart.DEFAULT) {
            // Treatments without a treatmentKey are skipped.
            val alarms = treatments.mapNotNull { it.treatmentKey }
            appAlarmManager.cancelAllAlarms(alarms)
        }
    }
}
