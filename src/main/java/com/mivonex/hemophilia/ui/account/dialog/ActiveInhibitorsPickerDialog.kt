/*
 * Shows a yes/no picker for active inhibitors, using the gender row item for each option. The
 * stored answer is compared with the localized yes and no labels to decide which row starts
 * checked. A tap turns the picked label into a Boolean, reports it and closes the dialog.
 */
package com.mivonex.hemophilia.ui.account.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.ui.account.adapt.GenderRowItem
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.views.BaseDialog
import io.noties.adapt.viewgroup.AdaptViewGroup

class ActiveInhibitorsPickerDialog(
    private val activeInhibitors: String?,
    private val onActiveInhibitorsSelected: (Boolean) -> Unit
) : BaseDialog() {

    init {
        dismissOnOutsideTouch = true
    }

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_picker)
        val listContainer = view.findViewById<LinearLayout>(R.id.elements)
        val titleTextView = view.findViewById<TextView>(R.id.title)
        titleTextView.setText(R.string.settings_sync_patient_information_active_inhibitors)
        val adapt = AdaptViewGroup.init(listContainer)

        // Only an exact match with the yes or no label selects a row. A null or empty value, or
        // any other text, yields an empty string, so neither row is checked.
        val active: String = if (!activeInhibitors.isNullOrEmpty() && activeInhibitors == Strings.get(R.string.settings_sync_patient_information_active_inhibitors_yes)) {
            Strings.get(R.string.settings_sync_patient_information_active_inhibitors_yes)
        } else if(!activeInhibitors.isNullOrEmpty() && activeInhibitors == Strings.get(R.string.settings_sync_patient_information_active_inhibitors_no)) {
            Strings.get(R.string.settings_sync_patient_information_active_inhibitors_no)
        } else {
            ""
        }

        val inhibitors = listOf(
            Strings.get(R.string.settings_sync_patient_information_active_inhibitors_yes),
            Strings.get(R.string.settings_sync_patient_information_active_inhibitors_no)
        )
        // Row ids come from the list index, 0 for yes and 1 for no. A row is checked only when its
        // label equals the matched value.
        val items = inhibitors.withIndex().map {
            GenderRowItem(it.index, it.value, (active.isNotEmpty() && it.value.equals(active))) {
                onActiveInhibitorsClicked(it)
            }
        }
        adapt.setItems(items)

        return view
    }

    /**
     * Pressing back closes the dialog without calling the callback, so no answer is reported.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    // Reports whether the chosen option is the "yes" answer
    private fun onActiveInhibitorsClicked(activeInhibitors: String) {
        // This comparison ignores case, unlike the exact match used for the initial check. Picking
        // the no row gives false.
        onActiveInhibitorsSelected.invoke(activeInhibitors.equals(Strings.get(R.string.settings_sync_patient_information_active_inhibitors_yes), true))
        dismiss()
    }
}
