/*
 * Orders day strings numerically, so "2" precedes "10"; non-numeric input throws
 * NumberFormatException.
 */
package com.mivonex.hemophilia.ui.treatment.fragments

class DaysOfMonthFormComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        val day1 = o1.toInt()
        val day2 = o2.toInt()
        return day1.compareTo(day2)
    }
}
