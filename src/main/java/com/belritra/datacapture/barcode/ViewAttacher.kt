/*
 * Creates a view from a factory, adds it to a parent and lets a ButtonsLayout position it within
 * that parent.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.view.View
import android.view.ViewGroup

internal class ViewAttacher(
    private val positioner: ButtonsLayout,
    private val factory: (Context) -> View
) {
    /**
     * Set only by attach, so calling updatePosition before attach throws on these lateinit fields.
     */
    lateinit var view: View
    lateinit var parent: ViewGroup

    fun attach(parent: ViewGroup) {
        val context: Context = parent.context
        view = factory(context)
        parent.addView(view)
        this.parent = parent
        updatePosition()
    }

    fun updatePosition() {
        positioner.position(view, parent)
    }
}
