/*
 * Wraps a callback so each received value is handed to the holder's execute as a
 * CallbackInvocation.
 */
package com.belritra.datacapture.barcode

internal class ForwardingCallback(
    private val target: CameraSettingsHolder,
    private val callback: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        target.execute(CallbackInvocation(callback, value))
    }
}
