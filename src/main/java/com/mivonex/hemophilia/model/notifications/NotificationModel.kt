package com.mivonex.hemophilia.model.notifications

import E2.c_2

/**
 * Same fields as Notification, but only read may change after creation.
 */
data class NotificationModel(
    @c_2("id")
    val id: Int,
    @c_2("username")
    val username: String,
    @c_2("text")
    val text: String,
    @c_2("thumb_url")
    val thumbUrl: String,
    @c_2("timestamp")
    val timestamp: Int,
    @c_2("happened_at")
    val happenedAt: Long,
    @c_2("type")
    val type: String = NotificationType.NOTIFICATION.rawValue,
    @c_2("read")
    var read: Boolean = false,
    @c_2("action_url")
    val actionUrl: String? = null
) {

    // Fixed when the object is created; later changes to read do not update it
    val notificationStatus: String = if (read) "read" else "unread"

    /**
     * Computed once at construction; type is immutable, so this never goes stale.
     */
    val isNotification: Boolean = type == NotificationType.NOTIFICATION.rawValue
}
