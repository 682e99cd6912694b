/*
 * Reports the tracked object to the renderer when its status icon is clicked, but only if the
 * renderer says that view is clickable.
 */
package com.belritra.datacapture.barcode

import android.view.View
import com.belritra.datacapture.barcode.internal.module.batch.capture.TrackedObject

private class StatusIconClickHandler(
    private val receiver: StatusIconRenderer,
    private val trackedObject: TrackedObject
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        if (receiver.isStatusIconClickable(view)) {
            receiver.onTrackedObjectClicked(trackedObject)
        }
    }
}
