/*
 * A shared lambda object that returns Unit and does nothing else.
 */
package com.belritra.datacapture.barcode

internal object EmptyUnitLambda : () -> Unit {
    override fun invoke() = Unit
}
