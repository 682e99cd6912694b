/*
 * Holds one message between two users: its platform id, when it happened and was last updated, the
 * sender and recipient usernames, its text and read flag.
 */
package com.mivonex.hemophilia.data.operations.dto

import com.google.gson.annotations.SerializedName
import com.mivonex.hemophilia.model.greendao.User

/**
 * The full sender and recipient User objects and the extra username are optional and default to
 * null, while both usernames are required.
 */
data class MessageWithUsers(
    @SerializedName("id")
    val platformId: Int,

    @SerializedName("happened_at")
    val happenedAt: Long,

    @SerializedName("timestamp")
    val updatedAt: Long,

    @SerializedName("to")
    val toUsername: String,

    @SerializedName("from")
    val fromUsername: String,

    @SerializedName("text")
    val text: String,

    @SerializedName("read")
    val isRead: Boolean,

    @SerializedName("user_to")
    val toUser: User? = null,

    @SerializedName("user_from")
    val fromUser: User? = null,

    @SerializedName("username")
    val username: String? = null,
)
