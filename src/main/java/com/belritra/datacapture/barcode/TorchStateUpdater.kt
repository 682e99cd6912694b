/*
 * When invoked, asks the CameraSettingsHolder to apply the captured TorchState and passes the
 * callback wrapped in a TorchStateCallback for that same holder.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.source.TorchState

internal class TorchStateUpdater(
    private val target: CameraSettingsHolder,
    private val state: TorchState,
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        target.updateTorchState(state, TorchStateCallback(target, callback))
    }
}
