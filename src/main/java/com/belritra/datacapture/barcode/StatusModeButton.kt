/*
 * Toggle button for status mode, built from two stacked image views whose alphas are cross-faded
 * to show the enabled or active state. Each click inverts the active flag through setActive, which
 * updates the icons and then calls the listener with the new state and the feedback flag.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.belritra.datacapture.barcode.internal.sdk.count.ui.BarcodeCountViewDefaults

internal class StatusModeButton(
    context: Context,
    animated: Boolean,
    signalStatusModeEnabled: (Boolean, Boolean) -> Unit
) : FrameLayout(context) {
    private val enabledIcon = ImageView(context).also {
        it.setImageResource(R.drawable.sc_button_status_enabled)
        it.adjustViewBounds = true
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    /**
     * Starts transparent, so the button first shows the enabled icon; setActive fades this one in
     * when active.
     */
    private val activeIcon = ImageView(context).also {
        it.setImageResource(R.drawable.sc_button_status_active)
        it.adjustViewBounds = true
        it.alpha = 0f
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private var active = false
    private var animating = false
    private var signalStatusModeListener = signalStatusModeEnabled
    val isActive
        get() = active
    init {
        contentDescription = BarcodeCountViewDefaults.statusModeButtonContentDescription
        setOnClickListener { handleClick(animated, it) }
    }

    fun setActive(isActive: Boolean, shouldEmitFeedback: Boolean, animated: Boolean) {
        if (animated) {
            // While a 300 ms fade is running, further animated requests are dropped, listener call
            // included; only the enabled icon's end action clears the flag.
            synchronized(this) {
                if (!animating) {
                    animating = true
                    active = isActive
                    enabledIcon.animate().setDuration(300L)
                        .alpha(if (active) 0.0f else 1.0f)
                        .withEndAction { animating = false }
                        .start()
                    activeIcon.animate().setDuration(300L)
                        .alpha(if (active) 1.0f else 0.0f)
                        .start()
                    signalStatusModeListener(active, shouldEmitFeedback)
                }
            }
        } else {
            active = isActive
            enabledIcon.alpha = if (active) 0.0f else 1.0f
            activeIcon.alpha = if (active) 1.0f else 0.0f
            signalStatusModeListener(active, shouldEmitFeedback)
        }

    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // When active, the whole button drops to half alpha if disabled; when inactive, the
        // enabled icon's image is swapped to the disabled drawable instead.
        if (active) setAlpha(if (enabled) 1.0f else 0.5f)
        else enabledIcon.setImageResource(
            if (enabled) R.drawable.sc_button_status_enabled else R.drawable.sc_button_status_disabled
        )
    }

    private fun handleClick(animated: Boolean, view: View) {
        setActive(!active, true, animated)
    }
}
