/*
 * A shared function object that does nothing when invoked.
 */
package com.belritra.datacapture.barcode

internal object EmptyUnitAction : () -> Unit {
    override fun invoke() = Unit
}
