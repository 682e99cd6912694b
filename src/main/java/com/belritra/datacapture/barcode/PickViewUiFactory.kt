/*
 * Creates a ButtonsLayoutImpl configured only by the uiButtonsOffset of the given pick view
 * settings.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.pick.ui.BarcodePickViewSettings

internal fun PickViewContainer.createButtonsLayout(
    viewSettings: BarcodePickViewSettings
): ButtonsLayout =
    ButtonsLayoutImpl(viewSettings.uiButtonsOffset)
