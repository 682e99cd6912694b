/*
 * Shows and hides the soft keyboard for a view or an activity through InputMethodManager, and
 * tests whether a key event is a key-up.
 */
package com.mivonex.hemophilia.utils

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    fun hide(view: View) {
        imm(view)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hide(activity: Activity) {
        // Does nothing when no view in the activity has focus.
        activity.currentFocus?.let { hide(it) }
    }

    /**
     * The safe cast gives null if the service is not an InputMethodManager, and each caller then
     * does nothing.
     */
    private fun imm(view: View) = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager

    /**
     * A null event also counts as key-up.
     */
    fun isActionUp(keyEvent: KeyEvent?) = keyEvent == null || KeyEvent.ACTION_UP == keyEvent.action

    fun show(view: View) {
        imm(view)?.showSoftInput(view, 0)
    }

    fun showInDialog(view: View) {
        // This toggles rather than shows, so calling it while the keyboard is already visible can
        // hide it.
        imm(view)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

}
