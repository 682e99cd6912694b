/*
 * Keeps HPButton's disabled and primary looks but draws the secondary style with warning colors: a
 * warning fill, a border in the same color and warning text. HPButton's drawableStateChanged calls
 * both overrides, and checkTextColor also runs from HPButton's constructor.
 */
package com.mivonex.hemophilia.utils.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.mivonex.hemophilia.R

class HPDialogButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):
        HPButton(context, attrs) {
    /**
     * HPButton's constructor sets the first background itself without calling this method, so the
     * warning background appears only when drawableStateChanged rebuilds the background.
     */
    override fun changeBackgroundDrawable() {
        val drawable = (
                if (!isEnabled) {
                    val bgColor = ContextCompat.getColor(context, R.color.disabledButtonBackground)
                    val borderColor = ContextCompat.getColor(context, R.color.disabledButtonBorder)
                    val borderWidth = (0 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    BackgroundDrawable(BackgroundDrawable.Style.Capsule(), bgColor, borderColor, borderWidth)
                } else {
                    if (primaryStyle) {
                        val bgColor = ContextCompat.getColor(context, R.color.buttonBackgroundOnPrimary)
                        val borderColor = 0
                        val borderWidth = (0 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        BackgroundDrawable(BackgroundDrawable.Style.Capsule(), bgColor, borderColor, borderWidth)
                    } else {
                        // Fill and border share one color, so the 1 dp border matches the
                        // background instead of outlining it.
                        val bgColor = ContextCompat.getColor(context, R.color.buttonBackgroundOnWarning)
                        val borderColor = ContextCompat.getColor(context, R.color.buttonBackgroundOnWarning)
                        val borderWidth = (1 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        BackgroundDrawable(BackgroundDrawable.Style.Capsule(), bgColor, borderColor, borderWidth)
                    }
                }
                )
        background = drawable
    }

    /**
     * Called from HPButton's constructor before this subclass is constructed, which works because
     * it reads only isEnabled, primaryStyle and context.
     */
    override fun checkTextColor() {
        val textColor = (
            if (!isEnabled) {
                ContextCompat.getColor(context, R.color.disabledButtonTextColorOnPrimary)
            } else {
                if (primaryStyle) {
                    ContextCompat.getColor(context, R.color.buttonTextColorOnPrimary)
                } else {
                    ContextCompat.getColor(context, R.color.buttonTextColorOnWarning)
                }
            }
        )
        setTextColor(textColor)
    }
}
