/*
 * Passes each tapped TrackedObject to _onTrackedObjectTap on the BarcodePick given at
 * construction, adding no filtering or state of its own.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.batch.capture.TrackedObject
import com.belritra.datacapture.barcode.pick.capture.BarcodePick

internal class TrackedObjectTapHandler2(private val pick: BarcodePick) : (TrackedObject) -> Unit {
    override fun invoke(trackedObject: TrackedObject) {
        pick._onTrackedObjectTap(trackedObject)
    }
}
