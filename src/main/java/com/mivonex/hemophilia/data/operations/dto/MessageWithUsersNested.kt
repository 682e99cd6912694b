/*
 * Wraps one MessageWithUsers under the JSON key message.
 */
package com.mivonex.hemophilia.data.operations.dto

import com.google.gson.annotations.SerializedName

data class MessageWithUsersNested (
    @SerializedName("message")
    val data: MessageWithUsers
)
