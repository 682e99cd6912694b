/*
 * Function object that builds a new TorchSwitchControl from the stored context on each call.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import com.belritra.datacapture.core.ui.control.TorchSwitchControl

internal class TorchSwitchFactory(
    private val context: Context
) : Function0<TorchSwitchControl> {

    override fun invoke(): TorchSwitchControl {
        return TorchSwitchControl(context)
    }
}
