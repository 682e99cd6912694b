/*
 * Holds string keys shared by the senders and receivers of app broadcasts and intent extras, plus
 * one sync timing value. Both sides must use the same constant, or an action or extra written by
 * one will not be found by the other.
 */
package com.mivonex.hemophilia.broadcast;

public final class Constants {
    public static final String BROADCAST_ACCOUNT_SYNCHRONIZED = "broadcast_account_synchronized";
    public static final String BROADCAST_EXTRA_HAS_ERRORS = "broadcast_has_errors";
    public static final String BROADCAST_INVALID_LOGIN = "extra_invalid_login";
    public static final String BROADCAST_SYNCHRONIZATION_FINISHED = "extra_sync_finished";
    public static final String EXTRA_ACTIVE_USERNAME = "activity_for_username";
    public static final String EXTRA_ALARM_USERNAME = "extra_alarm_username";
    public static final String EXTRA_SEND_REPORT_SUCCESS = "com.mivonex.hemophilia.extra.operationSuccess";
    /**
     * Same string as the Android framework's Intent.EXTRA_TYPE key, so extras under this name are
     * read and written under the framework's standard key.
     */
    public static final String EXTRA_TYPE = "android.intent.extra.TYPE";
    /**
     * Gives a single reachable instance even though the constructor is private.
     */
    public static final Constants INSTANCE = new Constants();
    public static final String LOCAL_BROADCAST_ALARMS_UPDATED = "com.mivonex.hemophilia.alarmsUpdated";
    public static final String LOCAL_BROADCAST_CONTACTS_UPDATED = "com.mivonex.broadcast.newUsers";
    public static final String LOCAL_BROADCAST_INVENTORY_CHANGED = "com.mivonex.broadcast.inventory_changed";
    public static final String LOCAL_BROADCAST_INVENTORY_LOADED = "com.mivonex.broadcast.inventory_loaded";
    public static final String LOCAL_BROADCAST_MESSAGES_UPDATED = "com.mivonex.broadcast.newMessages";
    public static final String LOCAL_BROADCAST_NEW_NOTIFICATION = "com.mivonex.broadcast.notification.newcontent";
    public static final String LOCAL_BROADCAST_NEW_RECORDS = "com.mivonex.broadcast.newrecords";
    /**
     * 300000 milliseconds equals five minutes.
     */
    public static final long INTERVAL_BETWEEN_SYNCS_FROM_OFFLINE_MILL = 300000L;

    private Constants() {
    }
}
