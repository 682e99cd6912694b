package com.mivonex.hemophilia.ui.treatment.fragments

/**
 * Orders day-of-month strings by their numeric value.
 */
class DaysOfTheMonthSelectedComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        // Non-numeric input throws NumberFormatException; numeric order puts "9" before "10".
        return o1.toInt().compareTo(o2.toInt())
    }
}
