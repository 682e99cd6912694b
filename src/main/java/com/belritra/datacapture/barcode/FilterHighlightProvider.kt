/*
 * Builds the highlight for a tracked object. The location goes through the injected quadrilateral
 * mapper and is then fitted to the quadrilateral settings. Its paints come from the filter
 * highlight brush, created with no shadows, so they are null whenever createPaints finds no brush.
 * Settings are read again on every call.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.batch.capture.TrackedObject
import com.belritra.datacapture.core.common.geometry.Quadrilateral

internal class FilterHighlightProvider(
    private val quadrilateralMapper: (Quadrilateral) -> Quadrilateral,
    private val drawSettings: HighlightDrawSettings
) : TrackHighlightProvider {

    override fun createHighlight(track: TrackedObject): TrackHighlight {
        val barcodePickBrush = toBarcodePickBrush(drawSettings.filterHighlightSettings?.brush)
        val fittedQuad = quadrilateralMapper(track.location).fit(
            drawSettings.quadrilateralSettings
        )

        return TrackHighlight(
            barcodePickBrush.createPaints(emptyList()),
            QuadrilateralHighlight(fittedQuad)
        )
    }
}
