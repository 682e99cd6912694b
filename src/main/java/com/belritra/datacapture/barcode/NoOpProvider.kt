package com.belritra.datacapture.barcode

// This provider returns Unit as it is just a no-op
internal object NoOpProvider : () -> Unit {
    /**
     * Calling it has no effect; fits any () -> Unit callback slot.
     */
    override fun invoke() {
    }
}
