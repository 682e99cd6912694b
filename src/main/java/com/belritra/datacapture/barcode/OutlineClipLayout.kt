/*
 * Lays out one inner child at the layout's full size and gives that child the elevation and a
 * rounded-rectangle outline. onMeasure computes the outline and the matching clip path, so a new
 * corner radius takes effect only after the measure pass that requestLayout triggers. On
 * hardware-accelerated canvases dispatchDraw draws children only outside that rounded rectangle.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

internal class OutlineClipLayout(context: Context) : ViewGroup(context) {

    /**
     * Alpha 1 makes the outline fully opaque for shadow casting.
     */
    private val outline = Outline().apply { alpha = 1f }

    private val clipPath = Path()

    private var cornerRadius = 0f

    // Child view that carries the elevation and the outline of this layout.
    private val contentView = View(context).also(::addView)

    init {
        // The provider copies the shared outline field, so the child's outline is whatever the
        // last onMeasure computed.
        contentView.outlineProvider = CornerOutlineProvider(this)
        // Disabling clipping lets the child's drawing, such as its shadow, extend beyond this
        // layout's bounds.
        clipChildren = false
        clipToPadding = false
        contentView.clipToOutline = false
    }

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        contentView.measure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth
        val height = measuredHeight
        val radius = cornerRadius

        clipPath.rewind()
        clipPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, Path.Direction.CW)
        // The outline uses the same size and radius as clipPath, so the clipped-out region matches
        // the shadow shape.
        outline.setRoundRect(0, 0, measuredWidth, measuredHeight, radius)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        contentView.layout(0, 0, r - l, b - t)
    }

    override fun setElevation(elevation: Float) {
        contentView.elevation = elevation
        contentView.clearAnimation()
    }

    override fun getElevation(): Float {
        return contentView.elevation
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are only drawn, clipped out of the rounded path, on hardware-accelerated canvases.
        if (!canvas.isHardwareAccelerated) {
            return
        }
        canvas.save()
        canvas.clipOutPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    private class CornerOutlineProvider(private val owner: OutlineClipLayout) : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            outline.set(owner.outline)
        }
    }
}
