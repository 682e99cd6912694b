/*
 * Maps an overlay rectangle given in viewfinder coordinates into the space of a rotated analysis
 * image. The result is cached against the last image rectangle and rotation, and the overlay and
 * viewfinder setters clear that cache when their value changes. Both start at zero size, so they
 * need setting before getTransformedRect.
 */
package com.mivonex.hemophilia.ocr.utils

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size

class MyCoordinateTransformer {

    private var viewFinderSize = Size(0, 0)
    private val overlayRect = RectF(0f, 0f, 0f, 0f)
    private var transformationMatrix = Matrix()
    private val cachedImageRect = Rect(0, 0, 0, 0)
    private val cachedTransformedRect = Rect(0, 0, 0, 0)
    /**
     * -1 marks that no rotation is cached, so the first getTransformedRect call recomputes.
     */
    private var cachedImageRotationDegrees = -1

    private fun saveCached(overlayRect: RectF, imageRect: Rect, imageRotationDegrees: Int) {
        this.overlayRect.set(overlayRect)
        cachedImageRect.set(imageRect)
        cachedImageRotationDegrees = imageRotationDegrees
    }

    private fun needsRecalculate(imageRect: Rect, imageRotationDegrees: Int): Boolean {
        return imageRect != cachedImageRect || cachedImageRotationDegrees != imageRotationDegrees
    }

    /**
     * Clearing the cached image rect and rotation forces the next getTransformedRect to rebuild
     * the matrix.
     */
    private fun reset() {
        transformationMatrix.reset()
        cachedTransformedRect.setEmpty()
        cachedImageRect.setEmpty()
        cachedImageRotationDegrees = -1
    }

    /**
     * Pairs the preview corners, starting at a rotated corner, with the analysis rectangle's
     * corners in top-left, top-right, bottom-right, bottom-left order.
     */
    private fun transformationMatrixFromPreviewToAnalysis(
        previewSize: Size,
        analysisRect: Rect,
        degrees: Int
    ): Matrix {
        val matrix = Matrix()
        val analysisLeftTop =
            floatArrayOf(
                analysisRect.left.toFloat(),
                analysisRect.top.toFloat(),
                analysisRect.right.toFloat(),
                analysisRect.top.toFloat(),
                analysisRect.right.toFloat(),
                analysisRect.bottom.toFloat(),
                analysisRect.left.toFloat(),
                analysisRect.bottom.toFloat()
            )

        val previewRectToRotate =
            floatArrayOf(
                0f,
                0f,
                previewSize.width.toFloat(),
                0f,
                previewSize.width.toFloat(),
                previewSize.height.toFloat(),
                0f,
                previewSize.height.toFloat()
            )

        // Rotate the corner order by two coordinates per 90 degrees
        val shift = (degrees / 90) * 2
        // The copy keeps the original order while the loop overwrites the array in place.
        val rotatedPreviewRect = previewRectToRotate.copyOf()
        for (i in 0 until 8) {
            previewRectToRotate[i] = rotatedPreviewRect[(i + shift) % 8]
        }

        matrix.setPolyToPoly(previewRectToRotate, 0, analysisLeftTop, 0, 4)
        return matrix
    }

    /**
     * Returns the shared cached Rect itself, so a caller holding it sees it change on a later
     * recalculation.
     */
    fun getTransformedRect(imageRect: Rect, imageRotationDegrees: Int): Rect {
        if (!needsRecalculate(imageRect, imageRotationDegrees)) {
            return cachedTransformedRect
        }

        transformationMatrix = transformationMatrixFromPreviewToAnalysis(viewFinderSize,
            imageRect, imageRotationDegrees)
        saveCached(overlayRect, imageRect, imageRotationDegrees)

        val scaledRect = RectF()
        transformationMatrix.mapRect(scaledRect, overlayRect)
        val integerRect = Rect()
        // roundOut takes the smallest enclosing integer rect, so a left of 10.2 and a right of
        // 20.7 become 10 and 21.
        scaledRect.roundOut(integerRect)

        cachedTransformedRect.set(integerRect)
        return cachedTransformedRect
    }

    fun setOverlayRect(rect: RectF) {
        if (rect != this.overlayRect) {
            this.overlayRect.set(rect)
            reset()
        }
    }

    fun setViewFinderSize(size: Size) {
        if (size != this.viewFinderSize) {
            this.viewFinderSize = size
            reset()
        }
    }
}
