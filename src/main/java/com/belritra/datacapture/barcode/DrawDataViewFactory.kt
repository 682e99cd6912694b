/*
 * Builds the draw-data view for a container, an initial pick result and a refresh callback, always
 * as a DefaultDrawDataView.
 */
package com.belritra.datacapture.barcode

import android.widget.FrameLayout

internal object DrawDataViewFactory {

    fun create(
        container: FrameLayout,
        initialDrawData: PickResult,
        layoutRefresher: (Any?, Any?) -> Unit
    ): DrawDataView = DefaultDrawDataView(container, initialDrawData, layoutRefresher)
}
