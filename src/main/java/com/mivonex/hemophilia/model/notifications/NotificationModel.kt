/*
 * Holds the same notification fields as mapped from JSON, here with a read-only timestamp. It adds
 * a read status string and a flag telling plain notifications from other types.
 */
package com.mivonex.hemophilia.model.notifications

import com.google.gson.annotations.SerializedName

data class NotificationModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("username")
    val username: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("thumb_url")
    val thumbUrl: String,
    @SerializedName("timestamp")
    val timestamp: Int,
    @SerializedName("happened_at")
    val happenedAt: Long,
    @SerializedName("type")
    val type: String = NotificationType.NOTIFICATION.rawValue,
    @SerializedName("read")
    var read: Boolean = false,
    @SerializedName("action_url")
    val actionUrl: String? = null
) {

    // Fixed when the object is created; later changes to read do not update it
    val notificationStatus: String = if (read) "read" else "unread"

    /**
     * Exact, case-sensitive match against the NOTIFICATION raw value, so any other type gives
     * false.
     */
    val isNotification: Boolean = type == NotificationType.NOTIFICATION.rawValue
}
