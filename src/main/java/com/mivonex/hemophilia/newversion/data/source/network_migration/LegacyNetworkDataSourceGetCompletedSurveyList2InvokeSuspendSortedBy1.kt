/*
 * Orders items by username after casting each to Survey. compareValues sorts a null username
 * before any non-null one.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.mivonex.hemophilia.newversion.domain.model.Survey

// MARK: - `getCompletedSurveyList`

private class LegacyNetworkDataSourceGetCompletedSurveyList2InvokeSuspendSortedBy1<T> :
    Comparator<T> {
    override fun compare(a: T?, b: T?): Int {
        val a = a as Survey
        val b = b as Survey
        return compareValues(a.username, b.username)
    }
}
