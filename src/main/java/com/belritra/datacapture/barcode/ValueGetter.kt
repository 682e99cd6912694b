/*
 * Reads currentValue from the holder, which must also be a ValueProvider.
 */
package com.belritra.datacapture.barcode

private class ValueGetter(private val provider: ValueHolder) : Function0<Any?> {
    override fun invoke(): Any? {
        return (provider as ValueProvider).currentValue()
    }
}
