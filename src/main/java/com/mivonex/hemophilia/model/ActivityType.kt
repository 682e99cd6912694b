/*
 * Lists activity kinds, each carrying a lowercase snake_case raw value. A companion lookup turns
 * stored or user-facing text into a constant, and getTitle supplies a localized display name
 * through the Strings resource lookup.
 */
package com.mivonex.hemophilia.model

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Strings

enum class ActivityType(val rawValue: String) {
    WALKING("walking"), RUNNING("running"), CYCLING("cycling"), SWIMMING("swimming"),
    YOGA("yoga"), DANCE("dance"), HIKING("hiking"), SKATING("skating"), ROWING("rowing"),
    ELLIPTICAL("elliptical"), STAIR_CLIMBING("stair_climbing"), CLIMBING("climbing"),
    PILATES("pilates"), CROSS_TRAINING("cross_training"), HIIT("hiit"), CORE_TRAINING("core_training"),
    FUNCTIONAL_FITNESS_TRAINING("functional_fitness_training"), STRENGTH_TRAINING("strength_training"),
    NON_CONTACT_SPORTS("non_contact_sports"), CONTACT_SPORTS("contact_sports"), HOUSE_OR_YARD_WORK("house_or_yard_work"),
    OTHER("other");

    companion object {
        /**
         * The match is against the constant's name, ignoring case, not against rawValue. With
         * setting true, spaces become underscores, so "Stair Climbing" becomes "Stair_Climbing"
         * and matches STAIR_CLIMBING. With setting false, the same input returns null. A null
         * rawValue also yields null, because no name equals null.
         */
        fun init(rawValue: String?, setting: Boolean): ActivityType? {
            val parsedValue = if (setting)
                rawValue?.replace(" ", "_")
            else
                rawValue
            return values().find { it.name.equals(parsedValue, true) }
        }
    }

    /**
     * Each constant maps to its own string resource. The else branch is reached only by OTHER.
     */
    fun getTitle(): String = when (this) {
        WALKING -> Strings[R.string.walking]
        RUNNING -> Strings[R.string.running]
        CYCLING -> Strings[R.string.cycling]
        SWIMMING -> Strings[R.string.swimming]
        YOGA -> Strings[R.string.yoga]
        DANCE -> Strings[R.string.dance]
        HIKING -> Strings[R.string.hiking]
        SKATING -> Strings[R.string.skating]
        ROWING -> Strings[R.string.rowing]
        ELLIPTICAL -> Strings[R.string.elliptical]
        STAIR_CLIMBING -> Strings[R.string.stair_climbing]
        CLIMBING -> Strings[R.string.climbing]
        PILATES -> Strings[R.string.pilates]
        CROSS_TRAINING -> Strings[R.string.cross_trining]
        HIIT -> Strings[R.string.hiit]
        CORE_TRAINING -> Strings[R.string.core_training]
        FUNCTIONAL_FITNESS_TRAINING -> Strings[R.string.functional_fitness_training]
        STRENGTH_TRAINING -> Strings[R.string.strength_training]
        NON_CONTACT_SPORTS -> Strings[R.string.non_contact_sports]
        CONTACT_SPORTS -> Strings[R.string.contact_sports]
        HOUSE_OR_YARD_WORK -> Strings[R.string.house_or_yard_work]
        else -> Strings[R.string.other]
    }
}
