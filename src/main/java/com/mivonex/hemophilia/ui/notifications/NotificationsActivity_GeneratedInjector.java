/*
 * This is the entry point that Hilt_NotificationsActivity.inject casts its component to and then
 * calls.
 */
package com.mivonex.hemophilia.ui.notifications;

public interface NotificationsActivity_GeneratedInjector {
    void injectNotificationsActivity(NotificationsActivity notificationsActivity);
}
