package com.mivonex.hemophilia.data.operations.dto

import E2.c_2

/**
 * Only zone and zone_url may be left out; both default to null.
 */
data class LoginResponseDto(
    @c_2("auth_token")
    val authToken: String,

    @c_2("login")
    val loginUsername: String,

    @c_2("granted")
    val grantedAccounts: List<String>,
    @c_2("zone")
    val zone: String? = null,
    @c_2("zone_url")
    val zone_url: String? = null
)
