/*
 * Compares the device's locale and time zone with those stored on the main account, so callers can
 * tell whether the server's copy differs. Each check fetches the account from AccountManager
 * again.
 */
package com.mivonex.hemophilia.data.operations.user

import android.content.Context

import com.mivonex.hemophilia.model.AccountManager

import java.util.Locale
import java.util.TimeZone

object AccountOperationUtils {
    fun currentTimezone(): TimeZone = TimeZone.getDefault()

    fun deviceLocale(context: Context): String {
        // Takes only the language of the first configured locale, lowercased, for example "en", or
        // an empty string when there is none.
        return context.resources.configuration.locales[0]?.language?.lowercase(Locale.ROOT) ?: ""
    }

    fun isMainUserLocaleDifferentFromServer(context: Context): Boolean {
        val account = AccountManager.getMainAccount(context)
        // A missing account or a blank locale counts as different.
        if (account?.locale.isNullOrEmpty()) {
            return true
        }

        return deviceLocale(context) != account?.locale?.lowercase(Locale.getDefault())
    }

    fun isMainUserTimezoneDifferentFromServer(context: Context): Boolean {
        val account = AccountManager.getMainAccount(context)
        // A missing account or time zone counts as unchanged, the opposite default from the locale
        // check.
        if (account?.timezone == null) {
            return false
        }
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unknown stored
        // value is compared as GMT.
        return currentTimezone() != TimeZone.getTimeZone(account.timezone)
    }
}
