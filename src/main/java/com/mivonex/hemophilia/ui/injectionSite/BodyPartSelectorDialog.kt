/*
 * Shows a dialog that lists every BodyInjectionSite as a row, pre-checks those in
 * startInjectionSites, and passes the checked sites to InjectionSiteListener on confirm.
 * createView fills the AdaptViewGroup stored in adapt, which getCheckedBodyParts reads later.
 * Cancel and back both dismiss without calling the listener.
 */
package com.mivonex.hemophilia.ui.injectionSite

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.BodyInjectionSite
import com.mivonex.hemophilia.ui.injectionSite.adapt.BodyInjectionSiteRowItem
import com.mivonex.hemophilia.utils.views.BaseDialog

import io.noties.adapt.viewgroup.AdaptViewGroup

class BodyPartSelectorDialog(
        private val injectionSiteListener: InjectionSiteListener,
        private val startInjectionSites: List<BodyInjectionSite>
) : BaseDialog() {

    lateinit var adapt: AdaptViewGroup

    interface InjectionSiteListener {
        fun onInjectionSitesSelected(injectionSites: List<BodyInjectionSite>)
    }

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_body_injection_site)
        val recyclerView = view.findViewById<ViewGroup>(R.id.recycler_view)
        val confirmButton = view.findViewById<TextView>(R.id.confirm_button)
        val cancelButton = view.findViewById<TextView>(R.id.cancel_button)

        adapt = AdaptViewGroup.init(recyclerView)

        confirmButton.setOnClickListener {
            injectionSiteListener.onInjectionSitesSelected(getCheckedBodyParts())
            dismiss()
        }

        cancelButton.setOnClickListener {
            dismiss()
        }

        // Each row is keyed by the enum ordinal, and contains() checks the row if that site is in
        // the starting list, so duplicates there change nothing.
        val bodyPartList = BodyInjectionSite.values().withIndex().map {
            BodyInjectionSiteRowItem(it.index, it.value, startInjectionSites.contains(it.value))
        }

        adapt.setItems(bodyPartList)

        return view
    }

    private fun getCheckedBodyParts(): List<BodyInjectionSite> {
        // Reads each row's button state when confirm is clicked, so the result follows enum
        // declaration order, not the order of selection.
        return adapt.items().filterIsInstance<BodyInjectionSiteRowItem>()
                .filter { it.button.isChecked }
                .map { it.injectionSite }
    }

    /**
     * Returning true marks the back press as handled once the dialog is dismissed.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}
