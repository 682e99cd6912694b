/*
 * Turns a tap on a tracked object into a call to the pick's _onTrackedObjectTap, for use wherever
 * a TrackedObject callback is expected.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.batch.capture.TrackedObject
import com.belritra.datacapture.barcode.pick.capture.BarcodePick

internal class TrackedObjectTapHandler(private val pick: BarcodePick) : (TrackedObject) -> Unit {
    override fun invoke(trackedObject: TrackedObject) {
        pick._onTrackedObjectTap(trackedObject)
    }
}
