/*
 * Chooses the status-icon converter for a pick-view highlight style. RectangularWithIcons and
 * CustomView get icons built from their statusIconSettings, and DotWithIcons gets default icons.
 * Rectangular and Dot have no icon support and are rejected.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.pick.ui.BarcodePickViewHighlightStyle

internal class StatusIconStyleFactory : StatusIconFactory {

    override fun createStatusIcon(
        highlightStyle: BarcodePickViewHighlightStyle
    ): ResultConverter {
        // Used as an expression with no else, so the when must cover every subclass; adding a
        // style subclass requires a branch here.
        return when(highlightStyle) {
            is BarcodePickViewHighlightStyle.Rectangular -> {
                // error throws IllegalStateException, so callers must pass an icon-capable style.
                error(
                    "Status icons are not supported in " +
                        "BarcodePickViewHighlightStyle.Rectangular" +
                        "BarcodePickViewHighlightStyle.RectangularWithIcons should be used instead."
                )
            }
            is BarcodePickViewHighlightStyle.RectangularWithIcons -> {
                ConfiguredStatusIcons(highlightStyle.statusIconSettings)
            }
            is BarcodePickViewHighlightStyle.CustomView -> {
                ConfiguredStatusIcons(highlightStyle.statusIconSettings)
            }
            is BarcodePickViewHighlightStyle.Dot -> {
                error(
                    "Status icons are not supported in " +
                        "BarcodePickViewHighlightStyle.Dot." +
                        "BarcodePickViewHighlightStyle.DotWithIcons should be used instead."
                )
            }
            is BarcodePickViewHighlightStyle.DotWithIcons -> {
                // Unlike the other accepted styles, DotWithIcons takes no settings from the style
                // and uses defaults.
                DefaultStatusIcons()
            }
        }
    }
}
