/*
 * Delegates a Boolean property to the view model's shouldShowPauseButton, so reads and writes go
 * straight to that field and always match it.
 */
package com.belritra.datacapture.barcode

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class PauseButtonVisibilityProperty(
    private val receiver: BarcodeCountViewModel
) : ReadWriteProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        return receiver.shouldShowPauseButton
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        receiver.shouldShowPauseButton = value
    }
}
