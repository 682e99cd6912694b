/*
 * A shared callback that accepts a Boolean, discards it and returns Unit.
 */
package com.belritra.datacapture.barcode

internal object BooleanIgnoringAction : (Boolean) -> Unit {
    override fun invoke(toBoolean: Boolean) = Unit
}
