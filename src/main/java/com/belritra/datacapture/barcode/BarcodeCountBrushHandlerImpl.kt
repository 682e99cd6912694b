/*
 * Keeps brushes for each barcode in thread-safe maps keyed by the tracked barcode identifier, and
 * picks the brush to draw for a barcode from its scan and list status. getBrush calls selectBrush
 * up to twice. The first call runs filter functions whose Boolean result decides whether the
 * barcode-specific getters are used. If it is false, getBrush chooses the listener-based or the
 * overlay-based getters, depending on whether the overlay delegate has a listener set. selectBrush
 * only routes on the two statuses and passes its param to the chosen function, so every brush
 * lookup lives in the function objects built here.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.batch.data.TrackedBarcode
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountNotInListStatus
import com.belritra.datacapture.barcode.count.ui.overlay.BarcodeCountBasicOverlay
import com.belritra.datacapture.barcode.internal.module.count.ui.handlers.BarcodeCountBrushHandler
import com.belritra.datacapture.core.ui.style.Brush
import java.util.concurrent.ConcurrentHashMap

internal class BarcodeCountBrushHandlerImpl(
    delegate: BarcodeCountBasicOverlay
) : BarcodeCountBrushHandler {

    /**
     * Delegate view of the overlay; getBrush calls isListenerSet on it to choose between the
     * listener and overlay brush families.
     */
    private val overlay: BarcodeCountOverlayDelegate = delegate
    /**
     * Brushes set for scanned barcodes, by identifier; a later call for the same identifier
     * replaces the earlier entry.
     */
    private val firstBrushes: ConcurrentHashMap<Int, Brush> = ConcurrentHashMap()
    private val secondBrushes: ConcurrentHashMap<Int, Brush> = ConcurrentHashMap()
    private val thirdBrushes: ConcurrentHashMap<Int, Brush> = ConcurrentHashMap()
    private val fourthBrushes: ConcurrentHashMap<Int, Brush> = ConcurrentHashMap()
    private val fifthBrushes: ConcurrentHashMap<Int, Brush> = ConcurrentHashMap()

    override fun setBrushForScanned(barcode: TrackedBarcode, brush: Brush?) {
        // A null brush is stored as transparent because ConcurrentHashMap rejects null values, so
        // a cleared barcode keeps an entry that draws nothing.
        firstBrushes[barcode.identifier] = brush ?: Brush.transparent()
    }

    override fun setBrushForUnscanned(barcode: TrackedBarcode, brush: Brush?) {
        secondBrushes[barcode.identifier] = brush ?: Brush.transparent()
    }

    override fun setBrushForNotInList(barcode: TrackedBarcode, brush: Brush?) {
        thirdBrushes[barcode.identifier] = brush ?: Brush.transparent()
    }

    override fun getBrush(
        barcode: TrackedBarcode,
        scanStatus: ScanStatus,
        listStatus: ListStatus,
        notInListStatus: NativeBarcodeCountNotInListStatus
    ): Brush? {
        // The first pass reuses selectBrush's status routing to evaluate a filter. Its result is
        // cast to Boolean, so each filter must return a non-null Boolean, and true sends the
        // lookup to the barcode-specific getters below.
        return if (
            selectBrush(
                scanStatus,
                listStatus,
                barcode,
                ScannedInListFilter(this, barcode),
                UnscannedFilter(this, barcode),
                ScannedNotInListFilter(notInListStatus, this, barcode),
                AlwaysFalseFilter,
                FallbackFilter
            ) as Boolean
        ) {
            selectBrush(
                scanStatus,
                listStatus,
                barcode,
                TrackedBarcodeBrushGetter(this, barcode),
                UnscannedBrushGetter(this, barcode),
                ScannedNotInListBrushGetter(notInListStatus, this, barcode),
                NullTrackedBarcodeFilter,
                NullTrackedBarcodeTransform
            ) as Brush?
        } else if (overlay.isListenerSet()) {
            // Used when the filter was false but the overlay has a listener; these getters receive
            // the barcode as param.
            selectBrush(
                scanStatus,
                listStatus,
                barcode,
                ListenedScannedBrush(this),
                ListenedUnscannedBrush(this),
                ListenedScannedNotInListBrush(notInListStatus, this),
                ListenedFilteredOutBrush(this),
                NullListenedBrushProvider
            ) as Brush?
        } else {
            // Fallback with no listener: Unit is passed as param, so these getters work from the
            // handler alone and not from the barcode.
            selectBrush(
                scanStatus,
                listStatus,
                Unit,
                OverlayBrushGetter(this),
                OverlayUnscannedBrushGetter(this),
                OverlayNotInListBrushGetter(notInListStatus, this),
                NullDotBrushProvider,
                NullBrushProvider
            ) as Brush?
        }
    }

    private fun selectBrush(
        scanStatus: ScanStatus,
        listStatus: ListStatus,
        param: Any?,
        scannedInList: (Any?) -> Any?,
        unscanned: (Any?) -> Any?,
        scannedNotInList: (Any?) -> Any?,
        filteredOut: (Any?) -> Any?,
        listenedBrush: (Any?) -> Any?
    ): Any? {
        // SCANNED with NOT_USING_LIST or IN_LIST goes to scannedInList. Otherwise SCANNED with
        // NOT_IN_LIST goes to scannedNotInList, UNSCANNED to unscanned, FILTERED_OUT to
        // filteredOut, and any other combination to listenedBrush. For example SCANNED with
        // IN_LIST returns scannedInList(param), while UNSCANNED with IN_LIST returns
        // unscanned(param).
        if (scanStatus != ScanStatus.SCANNED ||
            (listStatus != ListStatus.NOT_USING_LIST && listStatus != ListStatus.IN_LIST)
        ) {
            return if (scanStatus == ScanStatus.SCANNED &&
                listStatus == ListStatus.NOT_IN_LIST
            ) {
                scannedNotInList(param)
            } else if (scanStatus == ScanStatus.UNSCANNED) {
                unscanned(param)
            } else if (scanStatus == ScanStatus.FILTERED_OUT) {
                filteredOut(param)
            } else {
                listenedBrush(param)
            }
        }
        return scannedInList(param)
    }

    /**
     * Give code outside the class access to the private brush maps and the overlay delegate; each
     * accessor returns the live field, not a copy.
     */
    companion object {
        fun getFourthBrushes(
            barcodeCountBrushHandlerImpl: BarcodeCountBrushHandlerImpl
        ): ConcurrentHashMap<Int, Brush> = barcodeCountBrushHandlerImpl.fourthBrushes

        fun getFirstBrushes(
            barcodeCountBrushHandlerImpl: BarcodeCountBrushHandlerImpl
        ): ConcurrentHashMap<Int, Brush> = barcodeCountBrushHandlerImpl.firstBrushes

        fun getThirdBrushes(
            barcodeCountBrushHandlerImpl: BarcodeCountBrushHandlerImpl
        ): ConcurrentHashMap<Int, Brush> = barcodeCountBrushHandlerImpl.thirdBrushes

        fun getFifthBrushes(
            barcodeCountBrushHandlerImpl: BarcodeCountBrushHandlerImpl
        ): ConcurrentHashMap<Int, Brush> = barcodeCountBrushHandlerImpl.fifthBrushes

        fun getSecondBrushes(
            barcodeCountBrushHandlerImpl: BarcodeCountBrushHandlerImpl
        ): ConcurrentHashMap<Int, Brush> = barcodeCountBrushHandlerImpl.secondBrushes

        fun getOverlay(
            barcodeCountBrushHandlerImpl: BarcodeCountBrushHandlerImpl
        ): BarcodeCountOverlayDelegate = barcodeCountBrushHandlerImpl.overlay
    }
}
