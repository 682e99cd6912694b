/*
 * A shared function object whose invocation has no effect.
 */
package com.belritra.datacapture.barcode

internal object EmptyUnitFunction : () -> Unit {
    override fun invoke() = Unit
}
