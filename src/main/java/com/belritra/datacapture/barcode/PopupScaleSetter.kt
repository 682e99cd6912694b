/*
 * Applies the stored scale to the popup view when one exists; the ViewGroup argument is unused.
 */
package com.belritra.datacapture.barcode

import android.view.ViewGroup

internal class PopupScaleSetter(
    private val contextRef: ContextLoader,
    private val scale: Float
) : (ViewGroup) -> Unit {

    override fun invoke(ignored: ViewGroup) {
        contextRef.popupView()?.setScale(scale)
    }
}
