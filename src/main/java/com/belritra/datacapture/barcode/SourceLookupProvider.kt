/*
 * Each call asks the controller's overlay to create an object with a new SourceListener bound to
 * that controller.
 */
package com.belritra.datacapture.barcode

internal class SourceLookupProvider(
    private val holder: UserGuidanceController
) : () -> Any? {

    override fun invoke(): Any? {
        return UserGuidanceController.getOverlay(holder).create(
            SourceListener(holder)
        )
    }
}
