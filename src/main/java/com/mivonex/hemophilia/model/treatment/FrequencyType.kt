/*
 * Defines the kinds of treatment frequency, each with a stored string key and a localized label,
 * and parses keys back into kinds.
 */
package com.mivonex.hemophilia.model.treatment

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Strings

enum class FrequencyType constructor(val rawValue: String) {
    ONDEMAND("ondemand"),
    EVERY_DAYS("every_days"),
    DAYS_OF_WEEK("days_of_week"),
    DAYS_OF_MONTH("days_of_month");

    val title: String
        get() = when (this) {
            ONDEMAND -> Strings.get(R.string.on_demand)
            EVERY_DAYS -> Strings.get(R.string.every_days)
            DAYS_OF_WEEK -> Strings.get(R.string.days_of_week)
            DAYS_OF_MONTH -> Strings.get(R.string.days_of_month)
        }

    companion object {
        /**
         * Scans all kinds ignoring case, so "OnDemand" gives ONDEMAND; an unknown key gives null.
         */
        fun init(rawValue: String) = values().firstOrNull { it.rawValue.equals(rawValue, ignoreCase = true) }
    }
}
