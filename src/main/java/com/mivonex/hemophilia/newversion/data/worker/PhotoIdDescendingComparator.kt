package com.mivonex.hemophilia.newversion.data.worker

import com.mivonex.hemophilia.model.greendao.Photo
import java.util.Comparator

/**
 * Highest id first: ids 1 and 5 negate to -1, -5, giving 5, 1.
 */
internal class PhotoIdDescendingComparator : Comparator<Photo> {
    override fun compare(o1: Photo, o2: Photo): Int {
        return compareValues(-o1.id, -o2.id)
    }
}
