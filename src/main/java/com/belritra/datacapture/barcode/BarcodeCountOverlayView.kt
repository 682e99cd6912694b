/*
 * Stacks a barcode-count basic overlay and a status view, both filling this frame, and controls
 * their visibility through alpha. Styling and display decisions go to the OverlayFactory that
 * created both child views. This view itself only records the last scan status it was styled with.
 * fadeIn and fadeOut change the alpha of the whole frame, while showAll and hideAll act on the two
 * children separately.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.widget.FrameLayout
import com.belritra.datacapture.barcode.batch.data.TrackedBarcode
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayColorScheme
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayStyle
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountNotInListStatus
import com.belritra.datacapture.barcode.count.ui.view.BarcodeCountStatus

internal class BarcodeCountOverlayView(context: Context) : FrameLayout(context) {

    private val overlayFactory = OverlayFactory()
    private val basicOverlay = overlayFactory.createBasicOverlay(context)
    private val statusView = overlayFactory.createStatusView(context)

    var scanStatus: ScanStatus? = null
        private set

    init {
        // The status view starts fully transparent, so it stays hidden until show is called on it.
        statusView.alpha = 0.0f
        addView(
            basicOverlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        // Added second, so the status view draws above the basic overlay.
        addView(
            statusView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
    }

    fun applyOverlayStyle(
        style: NativeBarcodeCountBasicOverlayStyle,
        scanStatus: ScanStatus,
        listStatus: ListStatus,
        notInListStatus: NativeBarcodeCountNotInListStatus,
        colorScheme: NativeBarcodeCountBasicOverlayColorScheme,
        barcode: TrackedBarcode,
        dotBrushProvider: BrushProviderFunction
    ) {
        // Recorded before styling, so scanStatus reflects the most recent call.
        this.scanStatus = scanStatus
        with(overlayFactory) {
            basicOverlay.applyOverlayStyle(
                style,
                scanStatus,
                listStatus,
                notInListStatus,
                colorScheme,
                barcode,
                dotBrushProvider
            )
        }
    }

    fun setStatus(status: BarcodeCountStatus) {
        overlayFactory.setStatus(statusView, status)
    }

    fun fadeOut(shouldAnimate: Boolean) {
        if (shouldAnimate) {
            // Animated fades last 500 ms; without animation the alpha changes at once.
            animate().setDuration(500).alpha(0.0f).start()
        } else {
            alpha = 0.0f
        }
    }

    fun shouldDisplay(
        barcode: TrackedBarcode,
        style: NativeBarcodeCountBasicOverlayStyle,
        notInListStatus: NativeBarcodeCountNotInListStatus,
        listStatus: ListStatus,
        scanStatus: ScanStatus,
        dotBrushProvider: BrushProviderFunction
    ): Boolean {
        return with(overlayFactory) {
            // Inside with, this is overlayFactory, so this calls the factory's shouldDisplay
            // rather than recursing into this method.
            this.shouldDisplay(
                barcode,
                style,
                notInListStatus,
                listStatus,
                scanStatus,
                dotBrushProvider
            )
        }
    }

    fun fadeIn(shouldAnimate: Boolean) {
        if (shouldAnimate) {
            animate().setDuration(500).alpha(1.0f).start()
        } else {
            alpha = 1.0f
        }
    }

    fun showAll(shouldAnimate: Boolean) {
        if (shouldAnimate) {
            basicOverlay.animate().setDuration(500).alpha(1.0f).start()
        } else {
            basicOverlay.alpha = 1.0f
        }
        statusView.show(shouldAnimate)
    }

    fun hideAll(shouldAnimate: Boolean) {
        if (shouldAnimate) {
            basicOverlay.animate().setDuration(500).alpha(0.0f).start()
        } else {
            basicOverlay.alpha = 0.0f
        }
        statusView.hide(shouldAnimate)
    }

    internal companion object {
        /**
         * Shows the status view with animation; unlike showAll, it leaves the basic overlay's
         * alpha unchanged.
         */
        fun showStatusView(view: BarcodeCountOverlayView) {
            view.statusView.show(true)
        }
    }
}
