package com.mivonex.hemophilia.data.operations.dto

import E2.c_2

/**
 * Holds a single MessageWithUsers under the "message" key; it is never null.
 */
data class MessageWithUsersNested (
    @c_2("message")
    val data: MessageWithUsers
)
