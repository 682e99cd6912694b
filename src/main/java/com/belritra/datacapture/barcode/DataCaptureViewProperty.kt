/*
 * Lets a property delegate to the view model's dataCaptureView, reading it again on every access
 * instead of holding a copy.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.ui.DataCaptureView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class DataCaptureViewProperty(private val receiver: BarcodeCountViewModel) :
    ReadOnlyProperty<Any?, DataCaptureView> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): DataCaptureView {
        return receiver.dataCaptureView
    }
}
