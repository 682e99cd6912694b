/*
 * Lists the tray options and maps each one to a drawable, a tint color and a localized title; init
 * turns a stored raw string back into an option.
 */
package com.mivonex.hemophilia.ui.feed

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Colors
import com.mivonex.hemophilia.utils.Strings

/**
 * rawValue is the string form that init matches against.
 */
enum class TrayOptionType(val rawValue: String) {
    INFUSION("infusion"),
    ITT("itt"),
    SKIPPED("skipped"),
    BLEED("bleed"),
    NOTE("note"),
    LATER("later");

    val icon: Int
        get() =
            when (this) {
                BLEED -> R.drawable.ic_bleed
                NOTE -> R.drawable.ic_note
                SKIPPED -> R.drawable.ic_skip
                INFUSION -> R.drawable.ic_bottom_immediate
                LATER -> R.drawable.ic_delay
                ITT -> R.drawable.ic_bottom_immediate
            }

    /**
     * Returns the same drawable as icon for every option; INFUSION and ITT share one drawable.
     */
    fun getBottomMenuIcon(): Int {
        return when (this) {
            INFUSION -> R.drawable.ic_bottom_immediate
            ITT -> R.drawable.ic_bottom_immediate
            SKIPPED -> R.drawable.ic_skip
            BLEED -> R.drawable.ic_bleed
            NOTE -> R.drawable.ic_note
            LATER -> R.drawable.ic_delay
        }
    }

    /**
     * Resolved through Colors.get on every read and never cached.
     */
    val color: Int
        get() =
            when (this) {
                BLEED -> Colors.get(R.color.tray_bleed)
                NOTE -> Colors.get(R.color.tray_note)
                SKIPPED -> Colors.get(R.color.tray_skipped)
                INFUSION -> Colors.get(R.color.tray_infusion)
                LATER -> Colors.get(R.color.tray_later)
                ITT -> Colors.get(R.color.tray_itt)
            }

    /**
     * Resolved through Strings.get on every read; ITT uses the intended_to_take string.
     */
    val title: String
        get() =
            when (this) {
                BLEED -> Strings.get(R.string.bleed)
                NOTE -> Strings.get(R.string.note)
                SKIPPED -> Strings.get(R.string.skipped)
                INFUSION -> Strings.get(R.string.infusion)
                LATER -> Strings.get(R.string.later)
                ITT -> Strings.get(R.string.intended_to_take)
            }

    companion object {
        /**
         * Exact, case-sensitive match on rawValue that returns null for unknown or empty input, so
         * "Bleed" yields null.
         */
        fun init(rawValue: String): TrayOptionType? {
            return TrayOptionType.entries.find { it.rawValue == rawValue }
        }
    }
}
