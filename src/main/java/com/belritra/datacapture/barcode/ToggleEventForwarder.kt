/*
 * Passes both Booleans in order to the source's toggleListener, which is read again on every call.
 */
package com.belritra.datacapture.barcode

private class ToggleEventForwarder(
    private val source: ToggleEventSource
) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(inner: Boolean, outer: Boolean) {
        source.toggleListener.invoke(inner, outer)
    }
}
