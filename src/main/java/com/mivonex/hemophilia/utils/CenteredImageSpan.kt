/*
 * An image span that centres its drawable vertically in the line, rather than aligning it to the
 * text baseline, by shifting the canvas before drawing.
 */
package com.mivonex.hemophilia.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int,
                      bottom: Int, paint: Paint) {
        val drawable = this.drawable
        val transitionX = x
        // The drawable is offset by half the spare line height: with top 0, bottom 40 and a
        // drawable 24 high, it starts at y 8. Integer division drops the remainder, so 25 spare
        // pixels gives an offset of 12.
        val transitionY = top + (bottom - top - drawable.bounds.height()) / 2

        canvas.save()
        canvas.translate(transitionX, transitionY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
