/*
 * Draws the expanded spark scan trigger as a FrameLayout holding a rounded background layout, with
 * a shadow layer inside it, and a centered icon above. Expanded color, icon tint, animation color
 * and view state are kept in fields and applied together by applyViewState, which each color
 * setter calls again with the stored state. Touches on the background layout go to the supplied
 * listener, which is first given this view and an ExpandedButtonTouchCallback. setHighlighted
 * changes the shadow elevation at once, while the more opaque highlight background shows on the
 * next applyViewState.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.belritra.datacapture.barcode.internal.module.spark.ui.button.SparkScanViewScanButtonTouchListener
import com.belritra.datacapture.barcode.spark.internal.module.capture.NativeSparkScanViewDefaults
import com.belritra.datacapture.barcode.spark.internal.module.capture.NativeSparkScanViewStateHelper
import com.belritra.datacapture.barcode.spark.ui.SparkScanViewState
import com.belritra.datacapture.core.internal.sdk.extensions.toInt

internal class SparkScanExpandedButton(
    context: Context,
    private var icon: Bitmap?,
    private var expandedColor: Int?,
    private var iconTint: Int?,
    private var animationColor: Int?,
    private val touchListener: SparkScanViewScanButtonTouchListener,
    latestViewState: SparkScanViewState,
    private var drawData: ExpandedButtonDrawData?,
    animator: ExpandedButtonAnimator?,
) : FrameLayout(context) {
    
    /**
     * Last state given to applyViewState; the color setters re-apply it.
     */
    private var viewState: SparkScanViewState = latestViewState

    /**
     * The injected animator is used if present; otherwise one is built for this view at the
     * animation width and button height, using the custom or default animation color.
     */
    private var animator: ExpandedButtonAnimator = animator ?: ExpandedButtonAnimatorFactory.create(
        this, ViewSizes.animationWidth(), ViewSizes.buttonHeight(),
        animationColor ?: NativeSparkScanViewDefaults.defaultTriggerButtonAnimationColor().toInt()
    )

    private var highlighted: Boolean = false

    /**
     * Shadow layer whose corner radius is the button width; it holds this view's elevation through
     * getElevation and setElevation.
     */
    private var shadowView: OutlineClipLayout = OutlineClipLayout(context).apply {
        cornerRadius = ViewSizes.buttonWidth()
    }

    /**
     * Built during initialization, after shadowView, because createButtonLayout adds shadowView
     * and wires the touch listener.
     */
    private var expandedButton: RelativeLayout? = createButtonLayout(touchListener)

    private var iconView: ImageView? = null

    init {
        setClipChildren(false)

        contentDescription = context.getString(R.string.sc_spark_scan_expanded_button)

        iconView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(BitmapDrawable(context.resources, icon))
        }

        // The button layout goes in first so the icon, added second, draws over it; both are
        // centered.
        addView(
            expandedButton,
            FrameLayout.LayoutParams(
                ViewSizes.buttonWidth(),
                ViewSizes.buttonHeight(),
            ).apply {
                gravity = Gravity.CENTER
            }
        )

        addView(
            iconView,
            FrameLayout.LayoutParams(
                ViewSizes.iconSize(),
                ViewSizes.iconSize(),
            ).apply {
                gravity = Gravity.CENTER
            }
        )

        // Runs only after both children exist, so the first state colors the background, tints the
        // icon and starts or stops the animation.
        applyViewState(viewState)
    }

    fun setIcon(newIcon: Bitmap?) {
        icon = newIcon
        iconView?.setImageDrawable(BitmapDrawable(context.resources, icon))
    }

    fun setAnimationColor(newAnimationColor: Int?) {
        animationColor = newAnimationColor
        // Re-apply current view state to use newAnimationColor
        applyViewState(viewState)
    }

    private fun createButtonLayout(touchListener: SparkScanViewScanButtonTouchListener) =
        RelativeLayout(context).apply {
            // Container for the inner-parts of the button.
            setBackgroundResource(R.drawable.sc_spark_scan_expanded_capture_button_background)
            setClipChildren(false)

            // Index 0 keeps the shadow layer behind any other children of this layout.
            addView(
                shadowView,
                0,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
            )

            // The listener learns the outer button view and its tap callback before it is
            // registered on this inner layout.
            touchListener.setButtonView(this@SparkScanExpandedButton)
            touchListener.setTouchCallback(ExpandedButtonTouchCallback(this@SparkScanExpandedButton))
            setOnTouchListener(touchListener)
        }

    internal fun applyViewState(newViewState: SparkScanViewState) {
        viewState = newViewState

        // Set background color
        expandedButton?.let { button ->
            val bg = button.background
            val paintColor = expandedColor ?: NativeSparkScanViewDefaults.defaultTriggerButtonExpandedColor().toInt()

            // The highlighted background is more opaque than the regular one
            val backgroundColor = if (highlighted) {
                // Alpha is raised by a quarter and capped: alpha 128 becomes 160, 220 becomes 255
                // instead of 275, and 0 stays 0.
                Color.argb(
                    Color.alpha(paintColor).times(1.25).toInt().coerceIn(0, 255),
                    Color.red(paintColor),
                    Color.green(paintColor),
                    Color.blue(paintColor)
                )
            } else {
                paintColor
            }

            ((bg as LayerDrawable).findDrawableByLayerId(R.id.expanded_button_background) as GradientDrawable)
                .setColor(ColorStateList.valueOf(backgroundColor))
        }

        // Set icon tint
        iconTint?.let {
            iconView?.setColorFilter(it)
        } ?: run {
            // Without a tint the filter is cleared, so a tint set earlier does not remain.
            iconView?.setColorFilter(null)
        }

        // Set animation color
        val animationColor = animationColor ?: NativeSparkScanViewDefaults.defaultTriggerButtonAnimationColor().toInt()
        // Uses the local color, which falls back to the default when the field is null.
        animator.setColors(ExpandedButtonAnimatorFactory.colorsOf(animationColor))
        animator.invalidate()

        // The animation runs only while the helper reports a capture-enabled state and is stopped
        // in every other state.
        if (NativeSparkScanViewStateHelper.isCaptureEnabledState(viewState)) {
            animator.start()
        } else {
            animator.stop()
        }

    }

    internal fun cancelPress() {
        touchListener.cancelTouch()
    }

    internal val drawDataProperty : ExpandedButtonDrawData?
        get() = drawData

    internal fun setHighlighted(value: Boolean) {
        highlighted = value

        // Only elevation changes here; the background opacity follows on the next applyViewState
        // call.
        shadowView.elevation = if (highlighted) {
            ViewSizes.highlightedElevation()
        } else {
            0f
        }
    }

    fun setExpandedColor(color: Int?) {
        expandedColor = color

        applyViewState(viewState)
    }

    internal fun setIconTint(color: Int?) {
        iconTint = color

        applyViewState(viewState)
    }

    override fun getElevation(): Float = shadowView.elevation

    override fun setElevation(elevation: Float) {
        shadowView.elevation = elevation
    }
}
