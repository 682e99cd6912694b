/*
 * Creates the find view's shutter button as an ActionButton, with the ID from shutterButtonId()
 * and a localized content description.
 */
package com.belritra.datacapture.barcode

import android.content.Context

internal class FindShutterFactory(private val context: Context) : ShutterButtonFactory {

    override fun createShutterButton(): ActionButton {
        return ActionButton(context).apply {
            id = shutterButtonId()
            contentDescription =
                context.getString(R.string.sc_barcode_find_shutter_content_description)
        }
    }
}
