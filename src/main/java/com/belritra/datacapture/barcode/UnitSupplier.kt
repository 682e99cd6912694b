/*
 * No-op function object whose invoke does nothing, usable wherever a () -> Unit callback is
 * required.
 */
package com.belritra.datacapture.barcode

internal object UnitSupplier: () -> Unit {

    override fun invoke() {
    }
}
