/*
 * Ties a toast container's touch listener to a view's window attachment. On attach the listener is
 * installed, and on detach it is removed. Both happen only while the container's placement is
 * FLOATING.
 */
package com.belritra.datacapture.barcode

import android.view.View

class FloatingTouchListenerAttacher internal constructor(private val toastView: ToastContainer) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        if (ToastContainer.placementOf(toastView) == ToastPlacement.FLOATING) {
            view.setOnTouchListener(
                ToastContainer.touchListenerOf(toastView)
            )
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        if (ToastContainer.placementOf(toastView) == ToastPlacement.FLOATING) {
            view.setOnTouchListener(null)
        }
    }
}
