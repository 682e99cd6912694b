/*
 * Applies the stored visibility and text through ContextLoader, then runs the callback; the
 * ViewGroup argument is unused.
 */
package com.belritra.datacapture.barcode

import android.view.ViewGroup

internal class PopupVisibilityToggle(
    private val contextRef: ContextLoader,
    private val visible: Boolean,
    private val text: String,
    private val callback: () -> Any?
) : (ViewGroup) -> Unit {

    override fun invoke(it: ViewGroup) {
        ContextLoader.applyVisibility(contextRef, visible, text)
        callback()
    }
}
