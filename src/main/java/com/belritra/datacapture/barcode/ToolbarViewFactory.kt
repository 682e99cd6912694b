/*
 * Creates a ToolbarView for a container and its toolbar info.
 */
package com.belritra.datacapture.barcode

import android.view.ViewGroup

internal object ToolbarViewFactory {

    fun create(container: ViewGroup, toolbarInfo: ToolbarInfo): ToolbarView =
        ToolbarView(container, toolbarInfo)
}
