package com.mivonex.hemophilia.newversion.data.worker

import com.mivonex.hemophilia.model.greendao.Skipped
import java.util.Comparator

/**
 * Highest id first: ids 8 and 3 negate to -8, -3, giving 8, 3.
 */
internal class SkippedIdDescendingComparator: Comparator<Skipped> {
    override fun compare(b1: Skipped, b2: Skipped): Int {
        return compareValues(-(b1.id), -(b2.id))
    }
}
