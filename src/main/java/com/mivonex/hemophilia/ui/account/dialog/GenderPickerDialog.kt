/*
 * Lists the genders from the string array resource as rows and preselects the one exactly equal to
 * initGender. A row tap passes that label to the caller and closes the dialog; outside taps and
 * Back close it without reporting.
 */
package com.mivonex.hemophilia.ui.account.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.ui.account.adapt.GenderRowItem
import com.mivonex.hemophilia.utils.views.BaseDialog
import io.noties.adapt.viewgroup.AdaptViewGroup

class GenderPickerDialog(
    private val initGender: String,
    private val onGenderSelected: (String) -> Unit
) : BaseDialog() {
    init {
        dismissOnOutsideTouch = true
    }

    private fun onGenderSelected(gender: String) = gender.run {
        onGenderSelected.invoke(gender)
        dismiss()
    }

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_gender_picker)
        val container = view.findViewById<LinearLayout>(R.id.dialog_container)
        val adapt = AdaptViewGroup.init(container)

        // The match is case-sensitive, so an initGender differing only in case leaves no row
        // selected.
        val items = context.resources.getStringArray(R.array.genders).mapIndexed { i, it ->
            GenderRowItem(i, it, it.equals(initGender), ::onGenderSelected)
        }
        adapt.setItems(items)

        return view
    }

    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}
