/*
 * Crops bitmaps after clamping the rectangle to the image; cropImage only forwards to cropBitmap.
 */
package com.mivonex.hemophilia.ocr.utils

import android.graphics.Bitmap
import android.graphics.Rect

object ImageUtils {

    /**
     * Rect(-10, 20, 120, 90) on a 100x80 bitmap clamps to Rect(0, 20, 100, 80), a 100x60 copy; a
     * rectangle wholly outside the bitmap gives a zero or negative size, which createBitmap
     * rejects with an exception.
     */
    fun cropBitmap(bitmap: Bitmap, cropRect: Rect): Bitmap {
        val imagePlanes = bitmap.width
        // Clamp the crop rectangle to the bitmap bounds
        val saveRect = Rect(
            maxOf(0, cropRect.left),
            maxOf(0, cropRect.top),
            minOf(imagePlanes, cropRect.right),
            minOf(bitmap.height, cropRect.bottom)
        )

        return Bitmap.createBitmap(
            bitmap,
            saveRect.left,
            saveRect.top,
            saveRect.width(),
            saveRect.height()
        )
    }

    fun cropImage(bitmap: Bitmap, cropRect: Rect): Bitmap {
        return cropBitmap(bitmap, cropRect)
    }
}
