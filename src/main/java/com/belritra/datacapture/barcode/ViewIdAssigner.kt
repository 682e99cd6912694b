/*
 * Returns the DataCaptureView it was built with, ignoring the context, and gives it a fixed
 * resource ID only if it has none.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.view.View
import com.belritra.datacapture.core.ui.DataCaptureView

internal class ViewIdAssigner(private val view: DataCaptureView) : (Context) -> DataCaptureView {

    override fun invoke(context: Context): DataCaptureView {
        return view.apply {
            if(id == View.NO_ID) id = R.id.sc_find_datacapture_view
        }
    }
}
