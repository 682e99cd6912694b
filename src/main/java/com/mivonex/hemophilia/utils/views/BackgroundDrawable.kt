/*
 * Draws a filled background and an optional border onto a Drawable's bounds, in either a plain
 * rectangle or a capsule shape. The drawable holds the colours, border width and one Paint. On
 * each draw it saves the canvas, passes itself to its Style, and restores the canvas. The Style
 * first fills the shape, then strokes the border on the same Paint, so every stroke pass resets
 * colour, style and width. A colour of 0, which is fully transparent, skips that pass.
 */
package com.mivonex.hemophilia.utils.views

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.min

/**
 * [Drawable] implementation that draws a background in the given [Style] with an
 * optional border.
 */
class BackgroundDrawable constructor(
    private val style: Style = Style.Rectangle(),
    var backgroundColor: Int = 0,
    var borderColor: Int = 0,
    var borderWidth: Int = 0
) : Drawable() {

    /** [Paint] object to draw the background and the border. */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Each Style instance keeps its own scratch rect and reuses it on every draw.
     */
    sealed class Style {
        abstract fun draw(drawable: BackgroundDrawable, canvas: Canvas)

        class Rectangle : Style() {
            private val rect = Rect()

            override fun draw(drawable: BackgroundDrawable, canvas: Canvas) {
                // Copies the bounds each time, because the border pass insets the rect in place.
                rect.set(drawable.bounds)

                if (drawable.backgroundColor != 0) {
                    drawable.paint.color = drawable.backgroundColor
                    drawable.paint.style = Paint.Style.FILL
                    canvas.drawRect(rect, drawable.paint)
                }

                if (drawable.borderWidth > 0 && drawable.borderColor != 0) {
                    drawable.paint.color = drawable.borderColor
                    drawable.paint.style = Paint.Style.STROKE
                    drawable.paint.strokeWidth = drawable.borderWidth.toFloat()
                    // The stroke is centred on the rect edge, so insetting by half the width keeps
                    // it inside the bounds. For example, a width of 3 gives an inset of 2.
                    val inset = (drawable.borderWidth / 2f + .5f).toInt()
                    rect.inset(inset, inset)
                    canvas.drawRect(rect, drawable.paint)
                }
            }
        }

        class Capsule : Style() {
            private val rectF = RectF()

            override fun draw(drawable: BackgroundDrawable, canvas: Canvas) {
                rectF.set(drawable.bounds)

                // The radius comes from the full bounds, e.g. 100x40 gives 20, and is reused for
                // the inset border.
                val radius = min(rectF.width(), rectF.height()) / 2f

                if (drawable.backgroundColor != 0) {
                    drawable.paint.color = drawable.backgroundColor
                    drawable.paint.style = Paint.Style.FILL
                    canvas.drawRoundRect(rectF, radius, radius, drawable.paint)
                }

                if (drawable.borderWidth > 0 && drawable.borderColor != 0) {
                    drawable.paint.color = drawable.borderColor
                    drawable.paint.style = Paint.Style.STROKE
                    drawable.paint.strokeWidth = drawable.borderWidth.toFloat()
                    // Uses a fractional inset, since RectF takes floats.
                    val inset = drawable.borderWidth / 2f
                    rectF.inset(inset, inset)
                    canvas.drawRoundRect(rectF, radius, radius, drawable.paint)
                }
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // The canvas is restored even if the Style throws.
        canvas.withSave {
            style.draw(this@BackgroundDrawable, this)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun getAlpha(): Int = paint.alpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
