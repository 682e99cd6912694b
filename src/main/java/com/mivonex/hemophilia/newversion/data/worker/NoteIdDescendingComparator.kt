package com.mivonex.hemophilia.newversion.data.worker

import com.mivonex.hemophilia.model.greendao.Note
import java.util.Comparator

/**
 * Highest id first: ids 4 and 6 negate to -4, -6, giving 6, 4.
 */
internal class NoteIdDescendingComparator : Comparator<Note> {
    override fun compare(o1: Note, o2: Note): Int {
        return compareValues(-o1.id, -o2.id)
    }
}
