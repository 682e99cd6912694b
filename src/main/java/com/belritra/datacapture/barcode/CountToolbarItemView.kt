/*
 * Shows a toolbar entry made of an icon and a caption, with one look for the selected state and
 * another for the unselected state. Each setter stores its input and then calls updateAppearance.
 * Because of this, the view always shows the latest icon, state and both texts, whatever order the
 * setters are called in.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class CountToolbarItemView(context: Context) : LinearLayout(context) {

    private val icon: ImageView
    private val title: TextView

    /**
     * Starts false, so the unselected look and the empty unselectedText show until setActive(true)
     * is called.
     */
    private var selected: Boolean = false
    private var selectedText: String = ""
    private var unselectedText: String = ""

    init {
        // Inflating with this as the root attaches the layout to this LinearLayout, so the lookups
        // below search the inflated children.
        val root = View.inflate(context, R.layout.sc_barcode_count_toolbar_item, this)
        icon = root.findViewById(R.id.icon)
        title = root.findViewById(R.id.title)
    }

    fun setIconResource(resId: Int) {
        icon.setImageResource(resId)
        updateAppearance()
    }

    fun setActive(active: Boolean) {
        selected = active
        updateAppearance()
    }

    fun setUnselectedText(text: String) {
        unselectedText = text
        updateAppearance()
    }

    fun setSelectedText(text: String) {
        selectedText = text
        updateAppearance()
    }

    /**
     * Sets the icon's selected flag, tints the icon and caption the same color, and shows the text
     * for the current state.
     */
    private fun updateAppearance() {
        if (selected) {
            icon.isSelected = true
            icon.setColorFilter(SELECTED_COLOR)
            title.setTextColor(SELECTED_COLOR)
            title.text = selectedText
        } else {
            icon.isSelected = false
            icon.setColorFilter(UNSELECTED_COLOR)
            title.setTextColor(UNSELECTED_COLOR)
            title.text = unselectedText
        }
    }

    companion object {
        private val SELECTED_COLOR = Color.parseColor("#FBC02C")
        private val UNSELECTED_COLOR = Color.parseColor("#FFFFFF")
    }
}
