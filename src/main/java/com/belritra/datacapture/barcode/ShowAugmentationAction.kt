/*
 * View callback that first asks the controller to show the held augmentation and then makes the
 * passed view visible.
 */
package com.belritra.datacapture.barcode

import android.view.View
import com.belritra.datacapture.core.internal.sdk.ui.overlay.Augmentation

internal class ShowAugmentationAction(
    private val host: AugmentationController,
    private val augmentation: Augmentation
) : (View) -> Unit {

    override fun invoke(view: View) {
        host.showAugmentation(augmentation)
        view.visibility = View.VISIBLE
    }
}
