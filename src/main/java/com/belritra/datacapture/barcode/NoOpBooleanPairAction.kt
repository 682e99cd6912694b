/*
 * A single shared callback that takes two Booleans, ignores both and does nothing.
 */
package com.belritra.datacapture.barcode

internal object NoOpBooleanPairAction : Function2<Boolean, Boolean, Unit> {
    override fun invoke(p1: Boolean, p2: Boolean) {}
}
