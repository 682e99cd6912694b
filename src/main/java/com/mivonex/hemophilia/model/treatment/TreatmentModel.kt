/*
 * Holds one treatment schedule that Gson maps to and from JSON field names, plus local-only state
 * that serialization skips. The frequency string selects which schedule object applies: the
 * isDaysOfMonth, isDaysOfWeek and isEveryXDays checks pair with daysOfMonth, daysOfWeek and
 * everyDays. Nested schedule types keep doses keyed by string: day-of-month numbers or lowercase
 * weekday names. The timestamp is stored in seconds, and any value written in milliseconds is
 * converted by its setter. Equality, hashing and toString cover only the constructor properties.
 */
package com.mivonex.hemophilia.model.treatment

import com.google.gson.annotations.SerializedName
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.MedicationUtils
import java.util.Calendar
import kotlin.math.abs

/**
 * Data class that represents a medication, therapy, symptom treatment.
 *
 * Serialization (Gson):
 *  - [SerializedName] attributes control the name of the JSON field
 *  - [Transient] fields are ignored.
 */
data class TreatmentModel(

        @SerializedName("id") // for Gson
        override var remoteId: Int? = null, // Back-end ID set via its API.

        override var username: String,

        @SerializedName("medication_name") // for Gson
        override var medication: String,

        @SerializedName("medication_units") // for Gson
        override var medicationUnits: String,

        @SerializedName("treatment_type") // Gson
        override var type: String? = null,

        @SerializedName("frequency_type") // for Gson
        override var frequency: String,

        @SerializedName("weekday_times") // Gson
        override var weekdayTimes: List<String>,

        @SerializedName("weekend_times") // Gson
        override var weekendTimes: List<String>,

        @SerializedName("start_date") // Gson
        override var startDate: String,

        @SerializedName("declared_start_date") // Gson
        override var declaredStartDate: String? = null,

        @SerializedName("every_days") // Gson
        override var everyDays: EveryDays? = null,

        @SerializedName("days_of_week") // Gson
        override var daysOfWeek: DaysOfWeek? = null,

        @SerializedName("days_of_month") // Gson
        override var daysOfMonth: DaysOfMonth? = null,

        @SerializedName("reminders") // Gson
        override var reminders: Boolean= true,

        override var notes: String? = null,

        @Transient // Ignored by Gson
        override var localId: Long? = null
) : ITreatment {

    /**
     * Declared in the body, so equals, hashCode and toString ignore it; two models differing only
     * here compare equal.
     */
    @Transient // Ignored by Gson
    override var nextRunAt: Long? = null

    @Transient // Ignored by Gson
    override var isLocalDeleted: Boolean = false


    companion object {

        /**
         * Index 0 is Sunday; weekday dose maps are looked up by these exact lowercase names. The
         * getter builds a new list on each access.
         */
        val dayNames: List<String> get() = listOf("sunday","monday","tuesday","wednesday","thursday","friday","saturday")
    }

    // epoch timestamp
    var timestamp: Long? = null
        set(value) {
            // Values above ten digits are taken as milliseconds; for example, 1700000000000 is
            // stored as 1700000000, while 1700000000 is kept as is.
            field = if(value != null && value > 9999999999L) {
                // assume that it's in milliseconds and convert it first
                value / 1000
            } else {
                value
            }
        }
        get() = field

    /**
     * A null timestamp yields 0 here and in timestampInSeconds, not null.
     */
    val timestampInMillis: Long
        get() = 1000 * (timestamp ?: 0L)

    val timestampInSeconds: Long
        get() = (timestamp ?: 0L)

    // "days_of_month" - days of the month with the dose for each
    data class DaysOfMonth(
        var days: List<Int>,
        var dose: HashMap<String, Float>) {

        // Matches today's day of month against the scheduled days and returns that day's dose,
        // looked up under the day number as a string key.
        val doseOfClosestToToday: Float? get() {
            val thisDay = Calendar.getInstance()
            thisDay.timeInMillis = System.currentTimeMillis()
            val currentDayOfMonth = thisDay.get(Calendar.DAY_OF_MONTH)
            // Distance is plain subtraction with no wrap at month end: on the 31st, days [1, 28]
            // give 28. On a tie, the first listed day wins, so on the 15th, [10, 20] gives 10. An
            // empty list gives null, and so does a day with no dose entry.
            val closestDay = days.minByOrNull { abs(it - currentDayOfMonth) }
            return if(closestDay != null) {
                dose["$closestDay"]
            } else {
                null
            }
        }


    }

    /**
     * Doses are keyed by the names in dayNames; a day absent from the map appears as null in the
     * lists built below.
     */
    data class DaysOfWeek(
        val dose: HashMap<String, Float> /* = java.util.HashMap<kotlin.String, kotlin.Float> */
    ) {

        /** Returns dose values as [Float] or array of 7 values with days starting on Sunday.
         * WARNING: FIXME: need to think how to set the day whose
         * value is null into the related slot in the array?!?!?
         * (need to know which portion of array is empty - to change
         * value in correct portion)
         * */
        val dosesStartingOnSunday : List<Float?> get() {
            return dayNames.map {
                dose[it]
            }
        }

        /**
         * Produces the same seven-slot, Sunday-first list as dosesStartingOnSunday.
         */
        val doseAsArray : List<Float?> get() {
            return dayNames.map {
                dose[it]
            }
        }

        fun getDoseKeys() : List<String> {
            return dayNames
        }
    }

    // "every_days"
    data class EveryDays(
        val interval: Int,
        val dose: Float,
        @SerializedName("pivotal_date") // for Gson
        var pivotalDate: String
    )


    /**
     * Returns null when no declared start date is set; otherwise parsing is left to
     * MHDateUtils.stringToCalendar.
     */
    fun declaredStartDateInMillis() : Long? {
        return if(declaredStartDate != null) {
            MHDateUtils.stringToCalendar(declaredStartDate!!).timeInMillis
        } else {
            null
        }
    }

    /**
     * Compares every constructor property, including localId, so a saved copy and an unsaved copy
     * of the same treatment differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TreatmentModel) return false

        if (remoteId != other.remoteId) return false
        if (username != other.username) return false
        if (medication != other.medication) return false
        if (medicationUnits != other.medicationUnits) return false
        if (type != other.type) return false
        if (frequency != other.frequency) return false
        if (weekdayTimes != other.weekdayTimes) return false
        if (weekendTimes != other.weekendTimes) return false
        if (startDate != other.startDate) return false
        if (declaredStartDate != other.declaredStartDate) return false
        if (everyDays != other.everyDays) return false
        if (daysOfWeek != other.daysOfWeek) return false
        if (daysOfMonth != other.daysOfMonth) return false
        if (reminders != other.reminders) return false
        if (notes != other.notes) return false
        if (localId != other.localId) return false

        return true
    }

    /**
     * Folds in the same fields that equals compares, in the same order, keeping the two
     * consistent; nulls contribute 0.
     */
    override fun hashCode(): Int {
        var result = remoteId?.hashCode() ?: 0
        result = 31 * result + username.hashCode()
        result = 31 * result + medication.hashCode()
        result = 31 * result + medicationUnits.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + frequency.hashCode()
        result = 31 * result + weekdayTimes.hashCode()
        result = 31 * result + weekendTimes.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + (declaredStartDate?.hashCode() ?: 0)
        result = 31 * result + (everyDays?.hashCode() ?: 0)
        result = 31 * result + (daysOfWeek?.hashCode() ?: 0)
        result = 31 * result + (daysOfMonth?.hashCode() ?: 0)
        result = 31 * result + reminders.hashCode()
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (localId?.hashCode() ?: 0)
        return result
    }

    override val isDaysOfMonth: Boolean
        get() = frequency == FrequencyType.DAYS_OF_MONTH.rawValue

    override val isDaysOfWeek: Boolean
        get() = frequency == FrequencyType.DAYS_OF_WEEK.rawValue

    override val isEveryXDays: Boolean
        get() = frequency == FrequencyType.EVERY_DAYS.rawValue

    val isItt: Boolean
        get() = type == TreatmentType.ITT.rawValue

    override val isOnDemand: Boolean
        get() = frequency == FrequencyType.ONDEMAND.rawValue

    /**
     * The frequency property cannot be null, so this is true for an empty string or the on-demand
     * value.
     */
    override val isOnDemandOrNull: Boolean
        get() = frequency.isNullOrEmpty() || isOnDemand

    /**
     * True for any non-null localId, even 0 or a negative value, unlike hasLocalId.
     */
    val isValidTreatmentKey: Boolean
        get() = treatmentKey != null

    /**
     * The elvis operator binds tighter than >, so this reads (localId ?: 0) > 0: null and 0 both
     * give false.
     */
    override fun hasLocalId(): Boolean {
        return localId ?: 0L > 0L
    }

    override fun hasRemoteId(): Boolean {
        return remoteId ?: 0 > 0
    }

    /**
     * The same as localId; it is null until a local ID is assigned.
     */
    override val treatmentKey : Long?
        get() = localId?.let {
            localId
        }

    /**
     * Omits timestamp, nextRunAt and isLocalDeleted, matching equals.
     */
    override fun toString(): String {
        return "TreatmentModel(remoteId=$remoteId, username=$username, medication=$medication, medicationUnits=$medicationUnits, type=$type, frequency=$frequency, weekdayTimes=$weekdayTimes, weekendTimes=$weekendTimes, startDate=$startDate, declaredStartDate=$declaredStartDate, everyDays=$everyDays, daysOfWeek=$daysOfWeek, daysOfMonth=$daysOfMonth, reminders=$reminders, notes=$notes, localId=$localId)"
    }

    /**
     * Both directions pass through MedicationUtils.toUnitsKey, so assigning this rewrites
     * medicationUnits with the converted value rather than the raw input.
     */
    var unitsKey: String
        get() = MedicationUtils.toUnitsKey(medicationUnits)
        set(value) {medicationUnits = MedicationUtils.toUnitsKey(value)}

    /**
     * The value is already in seconds, so it stays below the setter's millisecond threshold and is
     * stored unchanged.
     */
    fun touchTimestamp() {
        timestamp = System.currentTimeMillis() / 1000 // TODO: use MHDateUtils or other
    }
}
