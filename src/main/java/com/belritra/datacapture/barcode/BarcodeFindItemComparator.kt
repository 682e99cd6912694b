/*
 * Sorts entries whose item equals the given item ahead of all others: for a matching lhs and
 * non-matching rhs, false.compareTo(true) gives -1, while two matching or two non-matching entries
 * compare as equal.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.find.capture.BarcodeFindItem

internal class BarcodeFindItemComparator(private val item: BarcodeFindItem) : Comparator<BarcodeFindEntry> {

    override fun compare(lhs: BarcodeFindEntry, rhs: BarcodeFindEntry): Int =
        (rhs.item == item).compareTo(lhs.item == item)
}
