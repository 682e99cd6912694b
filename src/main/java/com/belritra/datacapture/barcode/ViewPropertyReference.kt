/*
 * Exposes the view field of a ViewAttacher as a get/set pair that reads and writes it directly.
 */
package com.belritra.datacapture.barcode

import android.view.View

internal class ViewPropertyReference(private val receiver: ViewAttacher) {

    fun get(): View = receiver.view

    fun set(value: View) {
        receiver.view = value
    }
}
