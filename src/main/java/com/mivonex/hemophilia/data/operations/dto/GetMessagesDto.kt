/*
 * Mutable query options for fetching messages; every field is optional except verbose, which
 * defaults to true.
 */
package com.mivonex.hemophilia.data.operations.dto

data class GetMessagesDto(
    var username: String? = null,
    var timeStart: Long? = null,
    var timeEnd: Long? = null,
    var timestamp: Long? = null,
    var only: String? = null,
    var verbose: Boolean = true,
    var read: Boolean? = null,
    var interlocutor: String? = null
)
