/*
 * A shared callback object that does nothing when invoked.
 */
package com.belritra.datacapture.barcode

internal object EmptyUnitCallback : () -> Unit {
    override fun invoke() = Unit
}
