/*
 * Holds the account, auth token and login name from a create-account reply, with Gson mapping the
 * JSON keys onto the fields.
 */
package com.mivonex.hemophilia.data.operations.dto

import com.google.gson.annotations.SerializedName
import com.mivonex.hemophilia.model.greendao.Account

data class CreateAccountResponseDto(
    @field:SerializedName("account") val account: Account,
    @field:SerializedName("auth_token") val authToken: String,
    @field:SerializedName("login") val loginUsername: String
) {
    fun getGrantedAccounts(): List<String> = account.grantedAccounts
}
