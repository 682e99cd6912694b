/*
 * Picker that lists the credential pairs from BuildConfig and hands the chosen pair to the caller.
 * createView fills the layout's root through AdaptViewGroup with one CredentialsItem per pair.
 * Tapping a row calls onCredentialsSelected with that pair's first and second strings, then
 * dismisses the dialog.
 */
package com.mivonex.hemophilia.utils.debug

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivonex.hemophilia.BuildConfig
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.BaseDialog
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem
import io.noties.adapt.viewgroup.AdaptViewGroup

class DebugConfigDialog(
    val onCredentialsSelected: (String, String) -> Unit
) : BaseDialog() {

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_select_credentials)
        val containerView = view.findViewById<ViewGroup>(R.id.root)
        val textTitle = view.findViewById<TextView>(R.id.text_selection_title)
        val adapter = AdaptViewGroup.init(containerView)
        val items = mutableListOf<LayoutItem>()

        textTitle.text = title

        // Each entry needs at least two strings: index 0 is both the row label and the first
        // argument, index 1 the second.
        items += BuildConfig.DEBUG_CREDENTIALS.map { CredentialsItem(it,
        { credentials ->
            onCredentialsSelected.invoke(credentials[0], credentials[1])
            dismiss()
        }) }

        adapter.setItems(items)

        return view
    }

    /**
     * Reads as the app version name followed by the version code in parentheses.
     */
    val title: String get() {
        return "${BuildConfig.VERSION_NAME}(${BuildConfig.VERSION_CODE})"
    }


    class CredentialsItem(
        val credentials: Array<String>,
        val onClick: (Array<String>) -> Unit
    ) : LayoutItem(hash(credentials), R.layout.item_dialog_list_selection) {

        override fun bind(holder: Item.Holder) {
            (holder.requireView(R.id.selection_item) as TextView).apply {
                text = credentials[0]
            }
            holder.itemView().setOnClickListener { onClick(credentials) }
        }
    }
}
