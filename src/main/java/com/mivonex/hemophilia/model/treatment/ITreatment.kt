/*
 * Describes a treatment schedule: the medication and its units, start dates, weekday and weekend
 * dose times, reminders and an optional next run time. The three recurrence fields are nullable,
 * so a treatment need not set any of them. isOnDemand and isOnDemandOrNull sit beside the
 * recurrence checks.
 */
package com.mivonex.hemophilia.model.treatment

/**
 * Treatment schedule record; each of the three recurrence shapes has its own getter, setter and
 * is-check.
 */
interface ITreatment {

    var type: String?

    var frequency: String

    var medication: String

    var medicationUnits: String

    var notes: String?

    /**
     * The declared start date is stored separately from the start date; both are strings.
     */
    var declaredStartDate: String?

    var startDate: String

    var reminders: Boolean

    var everyDays: TreatmentModel.EveryDays?

    var daysOfWeek: TreatmentModel.DaysOfWeek?

    var daysOfMonth: TreatmentModel.DaysOfMonth?

    /**
     * Weekday and weekend dose times are kept as two separate lists.
     */
    var weekdayTimes: List<String>

    /**
     * Neither list can be null; having no times means an empty list.
     */
    var weekendTimes: List<String>

    /**
     * Boxed Long, so a treatment may have no next run time.
     */
    var nextRunAt: Long?

    var isLocalDeleted: Boolean

    fun hasLocalId(): Boolean
    var localId: Long?

    fun hasRemoteId(): Boolean
    var remoteId: Int?

    var username: String

    /**
     * Read-only here: the interface has no setter for the treatment key.
     */
    val treatmentKey: Long?

    val isOnDemand: Boolean
    val isOnDemandOrNull: Boolean

    val isEveryXDays: Boolean
    val isDaysOfWeek: Boolean
    val isDaysOfMonth: Boolean
}
