/*
 * Lists the notification settings a user can toggle, each tied to the raw key string used for it.
 * Each entry resolves its localized title through Strings. The companion maps a raw key back to an
 * entry and reads that entry's flag from a NotificationSettings object.
 */
package com.mivonex.hemophilia.model.notifications

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Strings

enum class NotificationSettingType(val rawValue: String) {

    MEDICATION_REMINDER("notify_medication_reminder"),
    PHYSICAL_ACTIVITY_REPORTS("notify_activity_reports"),
    NEW_CONTENT_UPDATES("notify_content_available"),
    MESSAGES("notify_messages"),
    INFUSION_STREAKS("notify_infusion_streaks");

    /**
     * A getter rather than a stored value, so the title is looked up again on every read.
     */
    val title
        get() = when (this) {
            MEDICATION_REMINDER -> Strings.get(R.string.notification_setting_medication_title)
            PHYSICAL_ACTIVITY_REPORTS -> Strings.get(R.string.notification_setting_physical_activity_title)
            NEW_CONTENT_UPDATES -> Strings.get(R.string.notification_setting_content_title)
            MESSAGES -> Strings.get(R.string.notification_setting_message_title)
            INFUSION_STREAKS -> Strings.get(R.string.notification_setting_infusion_title)
        }

    companion object {

        fun init(rawValue: String): NotificationSettingType? {
            // Matching ignores case, so "NOTIFY_MESSAGES" gives MESSAGES, and an unknown key gives
            // null.
            return values().firstOrNull { it.rawValue.equals(rawValue, ignoreCase = true) }
        }

        fun isEnabled(notificationSettings: NotificationSettings, type: NotificationSettingType): Boolean {
            // Exhaustive when, so adding an entry forces a matching branch here and in title.
            return when (type) {
                MEDICATION_REMINDER -> notificationSettings.notifyMedicationReminder
                PHYSICAL_ACTIVITY_REPORTS -> notificationSettings.notifyActivityReports
                NEW_CONTENT_UPDATES -> notificationSettings.notifyContentAvailable
                MESSAGES -> notificationSettings.notifyMessages
                INFUSION_STREAKS -> notificationSettings.notifyInfusionStreaks
            }
        }
    }
}
