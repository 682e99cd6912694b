/*
 * Carries one notification as Gson maps it from JSON. The type defaults to the plain notification
 * kind and read defaults to false.
 */
package com.mivonex.hemophilia.model.notifications

import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("id")
    val id: Int,
    @SerializedName("username")
    val username: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("thumb_url")
    val thumbUrl: String,
    @SerializedName("timestamp")
    var timestamp: Int,
    @SerializedName("happened_at")
    val happenedAt: Long,
    @SerializedName("type")
    val type: String = NotificationType.NOTIFICATION.rawValue,
    @SerializedName("read")
    var read: Boolean = false,
    @SerializedName("action_url")
    val actionUrl: String? = null
) {
    /**
     * Evaluated once at construction. Type is a val, so the flag cannot drift from it.
     */
    val isNotification: Boolean = type == NotificationType.NOTIFICATION.rawValue
}
