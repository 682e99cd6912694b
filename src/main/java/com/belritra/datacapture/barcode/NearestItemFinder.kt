package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.internal.sdk.common.geometry.contains
import com.belritra.datacapture.core.internal.sdk.extensions.center
import com.belritra.datacapture.core.internal.sdk.extensions.distanceSquared

/**
 * A callable which finds, among the items whose location contains the given point,
 * the one whose bounding rectangle center is closest to that point.
 *
 * @param items The items to search.
 */
internal class NearestItemFinder(
    private val items: Map<*, TrackedItem>
) : (Point) -> TrackedItem? {
    override fun invoke(point: Point): TrackedItem? {
        // Only items whose quadrilateral contains the point are candidates; with none, the result
        // is null.
        val it = items.values.filter { it.location().quadrilateral().contains(point) }.iterator()

        if (!it.hasNext()) return null

        var result = it.next()
        // Squared distance keeps the same ordering without a square root.
        var distance = result.boundingRect().center().distanceSquared(point)

        while (it.hasNext()) {
            val candidate = it.next()
            val candidateDistance = candidate.boundingRect().center().distanceSquared(point)
            // A strict comparison keeps the earlier item on ties, so the map's iteration order
            // decides them.
            if (distance.compareTo(candidateDistance) > 0) {
                distance = candidateDistance
                result = candidate
            }
        }

        return result
    }
}
