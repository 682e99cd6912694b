/*
 * Turns a tracked object into a PickResult. Its location goes through quadrilateralMapper, the
 * mapped shape is passed to fitToMinSize with minSize, and the given pickState is carried over
 * unchanged.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.batch.capture.TrackedObject
import com.belritra.datacapture.barcode.pick.capture.BarcodePickState
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.common.geometry.Size2

/** Maps a tracked object's location into a PickResult of at least minSize. */
internal class TrackedObjectTransformer(
    private val minSize: Size2,
    private val quadrilateralMapper: (input: Quadrilateral) -> Quadrilateral
) : PickStateTracker {
    override fun transition(
        track: TrackedObject,
        pickState: BarcodePickState,
        state: BarcodePickState?
    ): PickResult {
        return PickResult(
            fitToMinSize(quadrilateralMapper(track.location), minSize),
            pickState
        )
    }
}
