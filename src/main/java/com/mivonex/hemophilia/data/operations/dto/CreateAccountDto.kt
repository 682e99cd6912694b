/*
 * Bundles an account with either a password or a provider token and name, writes them to a Parcel
 * and rebuilds them in the same field order.
 */
package com.mivonex.hemophilia.data.operations.dto

import android.os.Parcel
import android.os.Parcelable
import com.mivonex.hemophilia.model.greendao.Account

data class CreateAccountDto(
    val account: Account,
    val password: String? = null,
    val providerToken: String? = null,
    val providerName: String? = null
) : Parcelable {

    constructor(account: Account, password: String) : this(account, password, null, null)

    /**
     * Provider sign-up overload that leaves password null, so only the token and name credential
     * form is filled.
     */
    constructor(
        account: Account,
        providerToken: String,
        providerName: String
    ) : this(account, null, providerToken, providerName)

    override fun describeContents() = 0

    /**
     * Fields go out in the exact order createFromParcel reads them back; reordering either side
     * shifts every string into the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(account, flags)
        out.writeString(password)
        out.writeString(providerToken)
        out.writeString(providerName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateAccountDto> = object : Parcelable.Creator<CreateAccountDto> {
            override fun createFromParcel(parcel: Parcel): CreateAccountDto = CreateAccountDto(
                account = parcel.readParcelable(CreateAccountDto::class.java.classLoader)!!,
                password = parcel.readString(),
                providerToken = parcel.readString(),
                providerName = parcel.readString(),
            )

            override fun newArray(size: Int): Array<out CreateAccountDto?> {
                return arrayOfNulls<CreateAccountDto?>(size)
            }
        }
    }
}
