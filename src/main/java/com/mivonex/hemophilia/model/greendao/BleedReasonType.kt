/*
 * Lists the reasons a bleed can be recorded for. Each reason maps to a fixed API string and to
 * localized title and description resources, and can be looked up again from an API string, an
 * ordinal or free text. Each companion lookup returns null or -1 when nothing matches rather than
 * throwing.
 */
package com.mivonex.hemophilia.model.greendao

import android.text.TextUtils
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Strings
import java.util.Locale

/**
 * Declaration order defines the ordinals that getEnum and positionOf use. Inserting or reordering
 * constants therefore changes which reason a stored position refers to.
 */
enum class BleedReasonType {
    SPONTANEOUS_BLEED,
    INJURY,
    INJURY_ACTIVITY_RELATED,
    INJURY_NOT_ACTIVITY_RELATED,
    POST_ACTIVITY,
    FOLLOWUP,
    MENSTRUATION,
    SURGERY,
    OTHER;

    /**
     * init compares input against these strings ignoring case, so they must stay distinct even
     * when case is ignored.
     */
    val apiValue: String
        get() = when (this) {
            SPONTANEOUS_BLEED -> "Spontaneous Bleed"
            INJURY -> "Injury"
            INJURY_ACTIVITY_RELATED -> "Injury Activity Related"
            INJURY_NOT_ACTIVITY_RELATED -> "Injury Not Activity Related"
            POST_ACTIVITY -> "Post Activity"
            FOLLOWUP -> "Followup"
            MENSTRUATION -> "Menstruation"
            SURGERY -> "Surgery"
            OTHER -> "Other"
        }

    /**
     * The getter calls Strings.get on every access; the text is not stored in the constant.
     */
    val title: String
        get() {
            return Strings.get(
                when(this) {
                    SPONTANEOUS_BLEED -> R.string.cardBleedReason1
                    INJURY -> R.string.cardBleedReason1_1
                    INJURY_ACTIVITY_RELATED -> R.string.cardBleedReason1_2
                    INJURY_NOT_ACTIVITY_RELATED -> R.string.cardBleedReason1_3
                    POST_ACTIVITY -> R.string.cardBleedReason3_1
                    FOLLOWUP -> R.string.cardBleedReason2
                    MENSTRUATION -> R.string.cardBleedReason1_4
                    SURGERY -> R.string.cardBleedReason4
                    OTHER -> R.string.cardBleedReasonOther
                }
            )
        }

    val description: String
        get() {
            return Strings.get(
                when(this) {
                    SPONTANEOUS_BLEED -> R.string.cardBleedReason1Description
                    INJURY -> R.string.cardBleedReason1_1Description
                    INJURY_ACTIVITY_RELATED -> R.string.cardBleedReason1_2Description
                    INJURY_NOT_ACTIVITY_RELATED -> R.string.cardBleedReason1_3Description
                    POST_ACTIVITY -> R.string.cardBleedReason3_1Description
                    FOLLOWUP -> R.string.cardBleedReason2Description
                    MENSTRUATION -> R.string.cardBleedReason1_4Description
                    SURGERY -> R.string.cardBleedReason4Description
                    OTHER -> R.string.cardBleedReasonOtherDescription
                }
            )
        }
    companion object {
        /**
         * Returns null for a negative or out-of-range index, which with nine constants means any
         * value outside 0 to 8.
         */
        fun getEnum(i: Int): BleedReasonType? {
            for (v in values()) if (v.ordinal == i) return v
            return null
        }

        /**
         * For example, "post activity" returns POST_ACTIVITY, and unrecognised text returns null.
         */
        fun init(reason: String): BleedReasonType? {
            return entries.firstOrNull { it.apiValue.equals(reason, true) }
        }

        /**
         * Replaces spaces with underscores and returns the ordinal of the first constant whose
         * lowercased name contains the lowercased input. "Post Activity" becomes "post_activity"
         * and gives 4. "Injury" gives 1 because INJURY is checked before the longer injury names.
         * Empty input returns -1.
         */
        fun positionOf(value: String): Int {
            if (TextUtils.isEmpty(value)) return -1
            val valueWithUnderscores = value.replace(" ", "_")
            for (reason in values()) {
                val rv = reason.toString().lowercase(Locale.getDefault())
                val rvl = valueWithUnderscores.lowercase(Locale.getDefault())
                if (rv.contains(rvl)) return reason.ordinal
            }
            return -1
        }
    }
}
