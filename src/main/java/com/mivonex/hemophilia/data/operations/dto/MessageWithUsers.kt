package com.mivonex.hemophilia.data.operations.dto

import E2.c_2
import com.mivonex.hemophilia.model.greendao.User

/**
 * updatedAt carries the "timestamp" key, distinct from happenedAt; toUser, fromUser and username
 * default to null.
 */
data class MessageWithUsers(
    @c_2("id")
    val platformId: Int,

    @c_2("happened_at")
    val happenedAt: Long,

    @c_2("timestamp")
    val updatedAt: Long,

    @c_2("to")
    val toUsername: String,

    @c_2("from")
    val fromUsername: String,

    @c_2("text")
    val text: String,

    @c_2("read")
    val isRead: Boolean,

    @c_2("user_to")
    val toUser: User? = null,

    @c_2("user_from")
    val fromUser: User? = null,

    @c_2("username")
    val username: String? = null,
)
