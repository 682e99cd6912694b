/*
 * Builds a shutter-style action button from the holder's factory and routes each click to the
 * holder's optional click callback.
 */
package com.belritra.datacapture.barcode

import android.view.View

private class ActionButtonFactory(private val holder: ActionButtonHolder) : () -> ActionButton {

    override fun invoke(): ActionButton {
        // The cast throws unless buttonFactory is a FindShutterFactory.
        return (holder.buttonFactory as FindShutterFactory).createShutterButton()
            .apply { setOnClickListener { onButtonClicked(holder, it) } }
    }

    companion object {

        private fun onButtonClicked(holder: ActionButtonHolder, view: View) {
            holder.onButtonClick?.invoke()
        }
    }
}
