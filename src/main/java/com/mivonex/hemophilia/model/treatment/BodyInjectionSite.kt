/*
 * Maps each injection site to a stored string key and a localized display label, and parses keys
 * back into sites.
 */
package com.mivonex.hemophilia.model.treatment

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Strings

enum class BodyInjectionSite constructor(val rawValue: String) {
    THIGH_LEFT("thigh_left"),
    THIGH_RIGHT("thigh_right"),
    ABDOMEN_LEFT("abdomen_left"),
    ABDOMEN_RIGHT("abdomen_right"),
    /**
     * Matching uses rawValue, not the constant name, so "upper_outer_arm_left" finds this constant
     * even though its name is spelled differently.
     */
    UPPER_OUTTER_ARM_LEFT("upper_outer_arm_left"),
    UPPER_OUTER_ARM_RIGHT("upper_outer_arm_right");
    val title get() = when (this) {
        THIGH_LEFT -> Strings.get(R.string.thigh_left)
        THIGH_RIGHT -> Strings.get(R.string.thigh_right)
        ABDOMEN_LEFT -> Strings.get(R.string.abdomen_left)
        ABDOMEN_RIGHT -> Strings.get(R.string.abdomen_right)
        UPPER_OUTTER_ARM_LEFT -> Strings.get(R.string.upper_outer_arm_left)
        UPPER_OUTER_ARM_RIGHT -> Strings.get(R.string.upper_outer_arm_right)
    }

    companion object {
        /**
         * Returns null when no key matches; case is ignored, so "Thigh_Left" gives THIGH_LEFT.
         */
        fun init(rawValue: String) = values().firstOrNull { it.rawValue.equals(rawValue, ignoreCase = true) }
    }
}
