/*
 * Holds a user's five notification on/off flags, a username and a seconds-based timestamp, which
 * Gson maps to the snake_case JSON keys given in @SerializedName. changeSetting routes a
 * NotificationSettingType to its matching flag, and touchTimestamp stamps the change time.
 * uploadStatus sits in the class body, so data-class equals, hashCode and copy ignore it.
 */
package com.mivonex.hemophilia.model.notifications

import com.google.gson.annotations.SerializedName

data class NotificationSettings(
    @SerializedName("notify_medication_reminder")
    var notifyMedicationReminder: Boolean,
    @SerializedName("notify_activity_reports")
    var notifyActivityReports: Boolean,
    @SerializedName("notify_content_available")
    var notifyContentAvailable: Boolean,
    @SerializedName("notify_messages")
    var notifyMessages: Boolean,
    @SerializedName("notify_infusion_streaks")
    var notifyInfusionStreaks: Boolean,
    @SerializedName("username")
    var username: String,
    @SerializedName("timestamp")
    var timestamp: Long?
) {
    var uploadStatus: Int = 0

    /**
     * Stores whole seconds since the epoch and drops the milliseconds, so 12_345_678 ms becomes
     * 12_345.
     */
    fun touchTimestamp() {
        timestamp = System.currentTimeMillis() / 1000
    }

    fun changeSetting(type: NotificationSettingType, isEnabled: Boolean) {
        when (type) {
            NotificationSettingType.MEDICATION_REMINDER -> notifyMedicationReminder = isEnabled
            NotificationSettingType.PHYSICAL_ACTIVITY_REPORTS ->
                notifyActivityReports = isEnabled
            NotificationSettingType.NEW_CONTENT_UPDATES ->
                notifyContentAvailable = isEnabled
            NotificationSettingType.MESSAGES -> notifyMessages = isEnabled
            NotificationSettingType.INFUSION_STREAKS ->
                notifyInfusionStreaks = isEnabled
            else -> {}
        }
    }

    /**
     * Returns a new list on each call, holding the JSON keys of the five flags in constructor
     * order.
     */
    fun getValues(): MutableList<String> =
        arrayListOf(
            "notify_medication_reminder", "notify_activity_reports", "notify_content_available",
            "notify_messages", "notify_infusion_streaks"
        )
}
