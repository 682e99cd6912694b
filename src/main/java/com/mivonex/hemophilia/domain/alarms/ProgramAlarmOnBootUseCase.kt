/*
 * Brings one treatment's reminder up to date. If its stored next run is already due, the health
 * reminder notification is shown when preferences allow, and the stored next run is moved to a
 * newly computed time and saved. In every case the alarm is then armed for that computed time, if
 * there is one.
 */
package com.mivonex.hemophilia.domain.alarms

import com.mivonex.hemophilia.async.alarms.NotificationDisplayer
import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.model.treatment.TreatmentNextDose
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.utils.IPreferencesManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ProgramAlarmOnBootUseCase @Inject constructor(
    private val notificationDisplayer: NotificationDisplayer,
    private val appAlarmManager: IAppAlarmManager,
    private val repository: TreatmentsRepository,
    private val preferencesManager: IPreferencesManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private fun canShowMedicationNotifications(): Boolean {
        return preferencesManager.canShowMedicationNotifications()
    }

    /**
     * A treatment with no stored next run counts as not past, so it gets no notification and is
     * not saved.
     */
    private fun isNextRunPast(treatment: Treatment): Boolean {
        return (treatment.nextRunAtMillis?.let { it <= System.currentTimeMillis() } ?: false)
    }

    suspend operator fun invoke(treatment: Treatment): Result<Unit> {
        // Computed from the current time before the check, so the same value is both stored and
        // scheduled.
        val nextRunAt = TreatmentNextDose.computeFor(treatment, System.currentTimeMillis())

        if (isNextRunPast(treatment)) {
            if (canShowMedicationNotifications()) {
                notificationDisplayer.displayHealthReminderNotification(treatment)
            }
            // If nextRunAt is null this clears the stored next run, and no alarm is set below.
            treatment.nextRunAtMillis = nextRunAt
            treatment.nextRunAt = nextRunAt
            repository.localSave(treatment)
        }
        nextRunAt?.let { appAlarmManager.setTreatmentAlarm(treatment, nextRunAt) }
        // Always returns success; nothing here builds a failure result.
        return Result.success(Unit)
    }
}
