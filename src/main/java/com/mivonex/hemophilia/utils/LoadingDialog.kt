package com.mivonex.hemophilia.utils

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.BaseDialog

class LoadingDialog(private val indeterminate: Boolean = true) : BaseDialog() {

    init {
        // Outside touches are ignored, and onBackPressed swallows back, so only code can close
        // this dialog.
        dismissOnOutsideTouch = false
    }

    override fun createView(context: Context): View {
        val view = BaseDialog.inflate(context, R.layout.dialog_loading)
        val progress = view.findViewById<ProgressBar>(R.id.pbLoading)

        // The layout's progress bar is switched between indeterminate and determinate mode to
        // match the constructor flag.
        progress.isIndeterminate = indeterminate

        return view
    }

    override fun onBackPressed(): Boolean {
        // Prevent dismissal if the dlg cannot be dismissed out-side of the dialog view
        // and the back button is pressed (so, just swallow the event and carry no action)
        return true
    }

}
