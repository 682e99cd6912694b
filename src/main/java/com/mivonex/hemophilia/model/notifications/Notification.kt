package com.mivonex.hemophilia.model.notifications

import E2.c_2

/**
 * Unlike NotificationModel, timestamp is mutable here.
 */
data class Notification(
    @c_2("id")
    val id: Int,
    @c_2("username")
    val username: String,
    @c_2("text")
    val text: String,
    @c_2("thumb_url")
    val thumbUrl: String,
    @c_2("timestamp")
    var timestamp: Int,
    @c_2("happened_at")
    val happenedAt: Long,
    @c_2("type")
    val type: String = NotificationType.NOTIFICATION.rawValue,
    @c_2("read")
    var read: Boolean = false,
    @c_2("action_url")
    val actionUrl: String? = null
) {
    /**
     * Compared case-sensitively against the raw value, and true when type keeps its default.
     */
    val isNotification: Boolean = type == NotificationType.NOTIFICATION.rawValue
}
