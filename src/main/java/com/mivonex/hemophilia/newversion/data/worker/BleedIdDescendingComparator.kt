package com.mivonex.hemophilia.newversion.data.worker

import com.mivonex.hemophilia.model.greendao.Bleed
import java.util.Comparator

/**
 * Highest id first: ids 3 and 7 negate to -3, -7, giving 7, 3.
 */
internal class BleedIdDescendingComparator: Comparator<Bleed> {
    override fun compare(b1: Bleed, b2: Bleed): Int {
        return compareValues(-(b1.id), -(b2.id))
    }

}
