/*
 * Replaces the drawer's close animation with a short slide that speeds up toward the edge, and
 * shows no scrim behind an open drawer. An animated close moves the drawer by translationX, then
 * does the real non-animated close in the end action and restores the translation.
 */
package com.mivonex.hemophilia.ui.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.drawerlayout.widget.DrawerLayout
import kotlin.math.abs

/** Drawer layout without a scrim that closes its drawer with a short, accelerating animation. */
class FastCloseDrawerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DrawerLayout(context, attrs, defStyleAttr) {
    init {
        setScrimColor(Color.TRANSPARENT)
    }

    private val interpolator = AccelerateInterpolator()

    override fun closeDrawer(drawerView: View, animated: Boolean) {
        if (!animated) {
            super.closeDrawer(drawerView, false)
            return
        }

        val closedX = -drawerView.width
        val dx = closedX - drawerView.left
        // The drawer already sits at the closed position, so it closes at once without animating.
        if (dx == 0) {
            super.closeDrawer(drawerView, false)
            return
        }
        val startX = drawerView.translationX
        // Duration scales with the distance left to travel: width 300 and left -150 give dx -150,
        // so the slide takes 150 * 150 / 300 = 75 ms.
        drawerView.animate()
            .translationX(dx.toFloat())
            .setInterpolator(interpolator)
            .setDuration(closeDuration * abs(dx) / drawerView.width)
            .withEndAction {
                // Calls this override again with animated false, which goes straight to the
                // superclass close.
                closeDrawer(drawerView, false)
                // Restore the translation the drawer had before the animation
                drawerView.translationX = startX
                invalidate()
            }
            .start()
    }

    companion object {
        const val closeDuration = 150L
    }
}
