/*
 * Collects a custom community name in a text field. The add button hands the trimmed text to the
 * callback, hides the keyboard and closes the dialog, while cancel only hides the keyboard and
 * closes it.
 */
package com.mivonex.hemophilia.ui.account.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.KeyboardUtil
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.mivonex.hemophilia.utils.views.HPDialogButton

class AddCustomCommunityDialog(private val onAddCustomCommunity: (String) -> Unit) : BaseDialog() {

    init {
        dismissOnOutsideTouch = true
    }

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_add_custom_community)

        val communityNameEditText = view.findViewById<EditText>(R.id.addCustomCommunityEditText)
        val addCommunityButton = view.findViewById<HPDialogButton>(R.id.addCustomCommunityButton)
        val cancelCommunityButton = view.findViewById<HPDialogButton>(R.id.cancelCustomCommunityButton)

        addCommunityButton.setOnClickListener {
            // The trimmed text is passed on even when empty: input of only spaces reaches the
            // callback as an empty string, since no check is done here.
            onAddCustomCommunity.invoke(communityNameEditText.text.toString().trim())
            KeyboardUtil.hide(communityNameEditText)
            dismiss()
        }

        cancelCommunityButton.setOnClickListener {
            KeyboardUtil.hide(communityNameEditText)
            dismiss()
        }

        return view
    }

    /**
     * Closes the dialog without invoking the add callback, the same as tapping outside when
     * dismissOnOutsideTouch is set.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}
