package com.belritra.datacapture.barcode

/**
 * Wraps PopupPositioner.changeToHorizontalRight as a two-argument function value, forwarding both
 * arguments unchanged to the held receiver.
 */
internal class ChangeToHorizontalRightReference(
    private val receiver: PopupPositioner
) : (IndicatorData, PopupSizes) -> Unit {
    override fun invoke(p1: IndicatorData, p2: PopupSizes) {
        receiver.changeToHorizontalRight(p1, p2)
    }
}
