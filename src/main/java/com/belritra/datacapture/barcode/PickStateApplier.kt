/*
 * Deferred update of the sink's stateStore. It adds states, then updates them, then removes them
 * by index, and then sets the new tracked-object list. onStatesChanged receives the store's
 * states() once, after all of these steps have run.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.batch.capture.TrackedObject
import com.belritra.datacapture.barcode.pick.capture.BarcodePickState

internal class PickStateApplier(
    private val addedStates: Map<TrackedObject, BarcodePickState?>,
    private val updatedStates: Map<TrackedObject, BarcodePickState?>,
    private val removedIndices: List<Int>,
    private val owner: PickStateSink,
    private val trackedObjects: List<TrackedObject>,
) : Function0<Unit> {
    override fun invoke() {
        addedStates.forEach {
            owner.stateStore.addState(it.key, it.value)
        }

        updatedStates.forEach {
            owner.stateStore.updateState(it.key, it.value)
        }

        removedIndices.forEach {
            owner.stateStore.removeState(it)
        }

        owner.stateStore.setTrackedObjects(trackedObjects)
        owner.onStatesChanged.invoke(owner.stateStore.states())
    }
}
