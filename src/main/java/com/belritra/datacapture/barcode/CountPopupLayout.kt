/*
 * Popup bar that holds one CountPopupView per settings id, kept in a map so items can be toggled
 * and measured later. It must be added to a FrameLayout before setMargins is called, because
 * setMargins only acts on FrameLayout params. getContentSize then adds up the sizes of the items
 * that are not gone, along the chosen orientation.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.util.Size
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.belritra.datacapture.barcode.R
import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

internal class CountPopupLayout(
    context: Context
) : LinearLayout(context), CountPopupContainer {

    private val viewsById = mutableMapOf<Int, CountPopupView>()

    init {
        background = resources.getDrawable(
            R.drawable.sc_count_popup_background,
            context.theme
        )
        // Starts hidden. INVISIBLE, unlike GONE, still takes part in layout.
        visibility = INVISIBLE
        // The current size is read here but not used.
        width
        height
    }

    fun attachTo(container: FrameLayout) {
        container.addView(
            this,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    fun setMargins(leftMargin: Int, topMargin: Int) {
        val currentLayout = layoutParams as? FrameLayout.LayoutParams

        // The block runs only when the params are FrameLayout.LayoutParams. The right and bottom
        // margins come from the shared lazy style value, which is computed once on first use.
        currentLayout?.apply {
            this.leftMargin = leftMargin
            this.topMargin = topMargin
            this.rightMargin = style.value.toInt()
            this.bottomMargin = style.value.toInt()
        }

        // Reassigning layoutParams makes the view request a new layout, so the changed margins
        // take effect.
        layoutParams = currentLayout
    }

    fun addCountView(settings: CountPopupSettings, onClick: () -> Unit) {
        val view = CountPopupView(
            context,
            settings.iconResId,
            settings.text,
            settings.description,
            CountPopupClickListener(onClick)
        ).apply {
            // Every item gets the same fixed width and is centred; only its height wraps its
            // content.
            val width = CountPopupView.itemWidth.value.toInt()
            layoutParams = LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .also { it.gravity = Gravity.CENTER }

            setPadding(
                0,
                CountPopupView.verticalPadding.value.toInt(),
                0,
                CountPopupView.verticalPadding.value.toInt()
            )
        }

        addView(view)
        val id = settings.id

        // Keyed by settings.id so that setItemVisible and clearViews can find the view later.
        viewsById[id] = view
    }

    fun setItemVisible(
        id: Int,
        isVisible: Boolean
    ): Boolean {
        // Returns true only when the state flips. For example, hiding a visible item gives true,
        // while hiding an item that is already gone gives false.
        val view = viewsById[id]
        // A missing view also counts as a change.
        val didVisibilityChange = view?.isVisible != isVisible

        view?.isVisible = isVisible

        return didVisibilityChange
    }

    fun getContentSize(orientation: PopupOrientation): Size {
        // INVISIBLE items still count toward the size; only GONE items, as set by
        // setItemVisible(false), are left out. At least one item must remain, since maxOf throws
        // NoSuchElementException on an empty list.
        val visibleSize = viewsById
            .values
            .filter {
                !it.isGone
            }.map { it.contentSize() }

        // For items of 100x40 and 80x50, HORIZONTAL gives 180x50 and VERTICAL gives 100x90.
        return when (orientation) {
            PopupOrientation.HORIZONTAL ->
                Size(
                    visibleSize.sumOf { it.width },
                    visibleSize.maxOf { it.height }
                )
            PopupOrientation.VERTICAL ->
                Size(
                    visibleSize.maxOf { it.width },
                    visibleSize.sumOf { it.height }
                )
        }
    }

    fun clearViews() {
        viewsById.values.forEach { removeView(it) }
        viewsById.clear()
    }

    companion object {
        private val style = lazy { 0.pxFromDp() }
    }
}
