/*
 * A themed button that reads bStyle and primaryStyle from XML in its constructor and builds either
 * a filled (primary) or outlined (secondary) background with a matching text color. It rebuilds
 * both whenever its drawable state changes, unless the background is stateful on its own. Pressing
 * fades the button to half opacity and releasing fades it back, and a view tag remembers the last
 * pressed value so each change animates only once. Subclasses restyle it by overriding
 * changeBackgroundDrawable and checkTextColor, which drawableStateChanged calls; checkTextColor
 * also runs during construction.
 */
package com.mivonex.hemophilia.utils.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.BackgroundDrawable.Style

open class HPButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):
        AppCompatButton(context, attrs) {

    companion object {
        const val ENABLED: Int = android.R.attr.state_enabled
        const val PRESSED: Int = android.R.attr.state_pressed
    }

    /**
     * Set from the primaryStyle attribute at construction; assigning it later takes effect at the
     * next drawable state change, not at once.
     */
    var primaryStyle: Boolean = true

    init {
        // The typed array is recycled in finally so it is released even if reading an attribute
        // throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.HPButton, 0, 0).apply {
            try {
                // A missing bStyle falls back to Capsule.rawValue, which of() maps to Capsule.
                val style = BackgroundStyle.of(getInteger(R.styleable.HPButton_bStyle,
                        BackgroundStyle.Capsule.rawValue))
                primaryStyle = getBoolean(R.styleable.HPButton_primaryStyle, true)
                // Runs while the constructor is still executing, so a subclass override is invoked
                // here and may rely only on primaryStyle, isEnabled and context.
                checkTextColor()
                val bgDr = style.provider()
                // The border width of 1 is passed unscaled here, while changeBackgroundDrawable
                // scales its width by screen density.
                val borderWidth = (if (!primaryStyle) { 1 } else { 0 })
                val drawableBackgroundColor = (
                        if (primaryStyle) {
                            ContextCompat.getColor(context, R.color.buttonBackgroundOnPrimary)
                        } else {
                            ContextCompat.getColor(context, R.color.buttonTextColorOnPrimary)
                        }
                        )
                bgDr.borderWidth = borderWidth
                bgDr.backgroundColor = drawableBackgroundColor
                background = bgDr
            } finally {
                recycle()
            }
        }
    }

    private fun changeStates() {
        drawableState.apply {
            plus(PRESSED)
            plus(ENABLED)
        }
    }

    /**
     * ViewFlag lets the fade start only when the pressed value differs from the last one seen,
     * since drawableStateChanged fires for many state changes; alpha goes to 0.5 while pressed and
     * 1.0 after release.
     */
    private fun setAnimationFlag() {
        if (ViewFlag.set(this, isPressed)) {
            val f = if (isPressed) {
                0.5f
            } else {
                1.0f
            }

            clearAnimation()

            animate().alpha(f).setDuration(250L).start()
        }
    }

    /**
     * Builds a new background on each call, disabled, primary filled or secondary outlined. Border
     * widths convert dp to px with rounding: 1 dp at density 2.75 gives (2.75 + 0.5).toInt() = 3,
     * and 0 dp gives 0. Every branch uses the capsule shape, so whenever this runs it replaces the
     * shape chosen from bStyle.
     */
    protected open fun changeBackgroundDrawable() {
        val drawable = (
            if (!isEnabled) {
                val bgColor = ContextCompat.getColor(context, R.color.disabledButtonBackground)
                val borderColor = ContextCompat.getColor(context, R.color.disabledButtonBorder)
                val borderWidth = (0 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                BackgroundDrawable(Style.Capsule(), bgColor, borderColor, borderWidth)
            } else {
                if (primaryStyle) {
                    val bgColor = ContextCompat.getColor(context, R.color.buttonBackgroundOnPrimary)
                    val borderColor = 0
                    val borderWidth = (0 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    BackgroundDrawable(Style.Capsule(), bgColor, borderColor, borderWidth)
                } else {
                    val bgColor = ContextCompat.getColor(context, R.color.buttonTextColorOnPrimary)
                    val borderColor = ContextCompat.getColor(context, R.color.buttonBackgroundOnPrimary)
                    val borderWidth = (1 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    BackgroundDrawable(Style.Capsule(), bgColor, borderColor, borderWidth)
                }
            }
            )
        background = drawable
    }

    /**
     * Disabled takes precedence over style; enabled primary and secondary swap the two colors used
     * for their backgrounds.
     */
    protected open fun checkTextColor() {
        val textColor = (
                if (!isEnabled) {
                    ContextCompat.getColor(context, R.color.disabledButtonTextColorOnPrimary)
                } else {
                    if (primaryStyle) {
                        ContextCompat.getColor(context, R.color.buttonTextColorOnPrimary)
                    } else {
                        ContextCompat.getColor(context, R.color.buttonBackgroundOnPrimary)
                    }
                }
                )
        setTextColor(textColor)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        // This reads the current background, normally the drawable from the last
        // changeBackgroundDrawable call, so whether the rebuild below runs depends on that
        // drawable reporting itself stateful.
        if (background?.isStateful == true) {
            // background will take care of things as it's stateful already
            return
        }

        changeStates()
        changeBackgroundDrawable()
        checkTextColor()
        setAnimationFlag()
    }

    protected object ViewFlag {
        /**
         * Returns true and stores value only when it differs from the stored tag, with a missing
         * tag counting as false. Example: first press, null becomes false, value true is stored
         * and true is returned; further state changes while still pressed return false.
         */
        fun set(view: View, value: Boolean): Boolean {
            return view.getTag(R.id.hp_button_flag_pressed).let { it ?: false }
                    .let { prev ->
                        if (prev != value) {
                            view.setTag(R.id.hp_button_flag_pressed, value)
                            true
                        } else {
                            false
                        }
                    }
        }
    }

    /**
     * Both entries share rawValue 0, so of() returns Capsule for 0 and Rectangle for any other
     * value, e.g. of(1) gives Rectangle.
     */
    enum class BackgroundStyle(val rawValue: Int, val provider: () -> BackgroundDrawable) {
        Rectangle(0, { BackgroundDrawable(Style.Rectangle()) }),
        Capsule(0, { BackgroundDrawable(Style.Capsule()) });

        companion object {
            fun of(rawValue: Int): BackgroundStyle {
                return with(Capsule) {
                    when (this.rawValue) {
                        rawValue -> this
                        else -> Rectangle
                    }
                }
            }
        }
    }
}
