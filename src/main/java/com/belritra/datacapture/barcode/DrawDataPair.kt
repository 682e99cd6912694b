package com.belritra.datacapture.barcode

/**
 * A data structure holding both the paints and the draw data.
 */
class DrawDataPair(val target: BrushPaints?, drawData: BarcodePath) {
    /**
     * Stores the path under its wider DrawData type.
     */
    val drawData: DrawData = drawData
}
