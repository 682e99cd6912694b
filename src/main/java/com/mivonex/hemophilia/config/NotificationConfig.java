/*
 * Names the app's notification channel and the intent tag for reminders. Android keys channels by
 * ID, so changing the ID creates a separate channel on devices that already have one.
 */
package com.mivonex.hemophilia.config;

public final class NotificationConfig {
    public static final String INTENT_TAG_REMINDER = "intent_tag_reminder";
    public static final String NOTIFICATIONS_CHANNEL_ID = "MivoNexPushChannelID";
    public static final String NOTIFICATIONS_CHANNEL_NAME = "MivoNex Notifications";
    public static final int NOTIFICATIONS_CHANNEL_PRIORITY = 4;

    private NotificationConfig() {
    }
}
