/*
 * Stateless extension helpers for common UI chores: toggling visibility, reading EditText content,
 * toasts, full-height bottom sheets, HTML text and coloured snackbars. Each acts only on its
 * receiver and arguments, so they can be called independently.
 */
package com.mivonex.hemophilia.newversion.ui.base

import android.app.Dialog
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.mivonex.hemophilia.R

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun EditText.text(): String {
    return this.text.toString()
}

fun AppCompatActivity.toast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun Fragment.toast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    // Uses the fragment's context, which is null while the fragment is not attached.
    Toast.makeText(context, message, duration).show()
}

fun BottomSheetDialogFragment.onCreateFullScreen (dialog: Dialog) {
    // The sheet is looked up inside the show listener so that its view exists; if it is not found,
    // the height is left as it is.
    dialog.setOnShowListener { dialogInterface ->
        val d = dialogInterface as Dialog
        val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // Stretch the bottom sheet to the full height
        bottomSheet?.let {
            val layoutParams = it.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = layoutParams
        }
    }

    // Throws ClassCastException unless the dialog is a BottomSheetDialog; expanded state with
    // fitToContents off and skipCollapsed on opens the sheet fully and lets a downward drag skip
    // the collapsed stop.
    val behavior = (dialog as BottomSheetDialog).behavior
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    behavior.setFitToContents(false)
    behavior.setSkipCollapsed(true)


    // Clearing the dim flag and setting the dim amount to zero keep the screen behind the sheet
    // from darkening.
    if (dialog.getWindow() != null) {
        dialog.getWindow()!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    if (dialog.getWindow() != null) {
        dialog.getWindow()!!.setDimAmount(0.0f);
    }
}

fun TextView.setHtmlText(text: String?) {
    // A null string leaves the view's current text untouched; LinkMovementMethod makes the anchors
    // in the HTML clickable.
    text?.run {
        this@setHtmlText.text = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        this@setHtmlText.movementMethod = LinkMovementMethod.getInstance()
    }
}

fun AppCompatActivity.snackBar(message: String, listener: View.OnClickListener? = null, duration: Int = Snackbar.LENGTH_LONG, @ColorRes colorRes: Int = R.color.colorPrimary) {
    // The message is parsed as HTML and anchored to the activity's content root; the background
    // uses colorRes and the text colorContrast, with an OK action that runs listener.
    val snackbar = Snackbar.make(findViewById(android.R.id.content), Html.fromHtml(message), duration)
    val snackbarView = snackbar.view
    (snackbarView as Snackbar.SnackbarLayout).setBackgroundColor(ContextCompat.getColor(this, colorRes))
    val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
    textView.setTextColor(ContextCompat.getColor(this, R.color.colorContrast))
    snackbar.setAction(getString(R.string.txt_ok), listener)
    snackbar.show()
}
