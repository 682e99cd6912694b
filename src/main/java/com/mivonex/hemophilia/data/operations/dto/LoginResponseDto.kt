/*
 * Carries the login reply: an auth token, the login name, the granted accounts and an optional
 * zone with its URL, both null by default.
 */
package com.mivonex.hemophilia.data.operations.dto

import com.google.gson.annotations.SerializedName

data class LoginResponseDto(
    @SerializedName("auth_token")
    val authToken: String,

    @SerializedName("login")
    val loginUsername: String,

    @SerializedName("granted")
    val grantedAccounts: List<String>,
    @SerializedName("zone")
    val zone: String? = null,
    @SerializedName("zone_url")
    val zone_url: String? = null
)
