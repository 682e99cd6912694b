/*
 * Lists three effort levels, each tying a lowercase API value to a localized title taken from
 * string resources.
 */
package com.mivonex.hemophilia.model.physical

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Strings

enum class PA_EFFORT(val rawValue: String) {
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high");

    companion object {
        /**
         * @return true if effort objects for each of value and title are both found and equal, otherwise false.
         */
        fun matchesApiAndTitle(apiValue: String, title: String): Boolean {
            // Both lookups ignore case and take the first match. So ("HIGH", the HIGH title) gives
            // true, while an unknown value on either side, or a value and title for different
            // levels, gives false.
            val effortFromApi = PA_EFFORT.entries.firstOrNull {
                it.rawValue.equals(apiValue, ignoreCase = true)
            }
            val effortFromTitle = PA_EFFORT.entries.firstOrNull {
                it.title.equals(title, ignoreCase = true)
            }

            return effortFromApi != null && effortFromTitle != null && effortFromApi == effortFromTitle
        }
    }

    /**
     * Resolved on every access, so it follows the current string resources.
     */
    val title: String get() = when (this) {
        LOW -> Strings.get(R.string.physical_activity_step3_select_effort_low)
        MEDIUM -> Strings.get(R.string.physical_activity_step3_select_effort_medium)
        HIGH -> Strings.get(R.string.physical_activity_step3_select_effort_high)
    }
}
