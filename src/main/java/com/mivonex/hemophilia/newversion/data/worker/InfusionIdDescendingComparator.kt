package com.mivonex.hemophilia.newversion.data.worker

import com.mivonex.hemophilia.model.greendao.Infusion
import java.util.Comparator

/**
 * Highest id first: ids 2 and 9 negate to -2, -9, giving 9, 2.
 */
internal class InfusionIdDescendingComparator: Comparator<Infusion> {
    override fun compare(b1: Infusion, b2: Infusion): Int {
        return compareValues(-(b1.id), -(b2.id))
    }
}
