/*
 * Adds an extension on HighlightDrawerHost that wraps any number of drawers, in argument order,
 * into one BarcodePickDrawerGroup.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.pick.ui.highlightdrawer.BarcodePickDrawer
import com.belritra.datacapture.barcode.internal.module.pick.ui.highlightdrawer.HighlightDrawerHost

// Combines several drawers into a single drawer.
fun HighlightDrawerHost.combine(vararg drawers: BarcodePickDrawer): BarcodePickDrawer {
    return BarcodePickDrawerGroup(drawers.asList())
}
