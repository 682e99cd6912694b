/*
 * Function object that builds a new ZoomSwitchControl from the stored context on each call.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import com.belritra.datacapture.core.ui.control.ZoomSwitchControl

internal class ZoomSwitchFactory(
    private val context: Context
) : Function0<ZoomSwitchControl> {

    override fun invoke(): ZoomSwitchControl {
        return ZoomSwitchControl(context)
    }
}
