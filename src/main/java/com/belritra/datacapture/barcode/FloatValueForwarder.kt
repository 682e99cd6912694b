/*
 * Adapts a Float callback to take any Number, converting each value with toFloat.
 */
package com.belritra.datacapture.barcode

private class FloatValueForwarder(
    private val source: Function1<Float, Unit>
) : Function1<Number, Unit> {
    override fun invoke(value: Number) {
        source.invoke(value.toFloat())
    }
}
