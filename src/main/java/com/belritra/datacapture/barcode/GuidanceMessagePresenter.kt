/*
 * Shows guidance text in its own UserGuidanceView, using the MoveCloser message type when an arrow
 * is requested and TextOnly otherwise.
 */
package com.belritra.datacapture.barcode

import android.content.Context

private class GuidanceMessagePresenter(context: Context) : GuidanceMessageSink {

    val view = UserGuidanceView(context)

    override fun showMessage(message: String, enableArrow: Boolean) {
        if (enableArrow) {
            view.setMessage(GuidanceMessageType.MoveCloser, message)
        } else {
            view.setMessage(GuidanceMessageType.TextOnly, message)
        }
    }
}
