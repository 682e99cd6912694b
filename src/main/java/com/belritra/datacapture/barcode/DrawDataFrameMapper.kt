/*
 * Extracts the frame from each DrawData and passes it to the success callback.
 */
package com.belritra.datacapture.barcode

internal class DrawDataFrameMapper(
    private val onDrawnFrameSuccess: (Any?) -> Unit
) : (DrawData) -> Unit {

    override fun invoke(drawData: DrawData) {
        onDrawnFrameSuccess.invoke(drawData.frame())
    }
}
