/*
 * Maps treatment kinds to and from a case-insensitive string form, and builds each kind's display
 * name from string resources each time it is read.
 */
package com.mivonex.hemophilia.model.treatment

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Strings

/**
 * Kind of treatment. [rawValue] is its string form; [title] is its localized display name.
 */
enum class TreatmentType(val rawValue: String) {
    PROPHY("prophy"),
    BLEED("bleed"),
    ITT("itt"),
    ACTIVITY("activity"),
    PROCEDURE("procedure"),
    /**
     * COMPLEMENTARY's string form is "other", not its own name in lowercase, so init("other")
     * returns COMPLEMENTARY.
     */
    COMPLEMENTARY("other");

    val title: String
        get() = when (this) {
            PROPHY -> Strings.get(R.string.treat_type_prophy)
            BLEED -> Strings.get(R.string.treat_type_bleed)
            ITT -> Strings.get(R.string.treat_type_itt)
            ACTIVITY -> Strings.get(R.string.treat_type_activity)
            PROCEDURE -> Strings.get(R.string.treat_type_procedure)
            COMPLEMENTARY -> Strings.get(R.string.treat_type_complementary)
        }

    companion object {
        /**
         * Returns null when no string form matches; init("PROPHY") still returns PROPHY because
         * case is ignored.
         */
        fun init(rawValue: String): TreatmentType? =
            values().firstOrNull { it.rawValue.equals(rawValue, ignoreCase = true) }
    }
}
