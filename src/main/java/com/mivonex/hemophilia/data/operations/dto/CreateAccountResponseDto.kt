package com.mivonex.hemophilia.data.operations.dto

import E2.c_2
import com.mivonex.hemophilia.model.greendao.Account

/**
 * Property names differ from the annotated keys, such as login for loginUsername.
 */
data class CreateAccountResponseDto(
    @field:c_2("account") val account: Account,
    @field:c_2("auth_token") val authToken: String,
    @field:c_2("login") val loginUsername: String
) {
    fun getGrantedAccounts(): List<String> = account.grantedAccounts
}
