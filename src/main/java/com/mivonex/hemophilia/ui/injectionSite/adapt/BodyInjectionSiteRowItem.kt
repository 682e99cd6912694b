/*
 * Shows one injection-site row with the site's title and a checkbox, and keeps the checked state
 * in the item so that a later bind shows it again; tapping anywhere on the row toggles the box.
 */
package com.mivonex.hemophilia.ui.injectionSite.adapt

import android.widget.CheckBox
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.BodyInjectionSite

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

/**
 * The item id comes only from i through Item.hash, so two rows built with the same i get the same
 * id.
 */
class BodyInjectionSiteRowItem(
    i: Int,
    val injectionSite: BodyInjectionSite,
    private val selectedByDefault: Boolean
) : LayoutItem(
    Item.hash(i),
    R.layout.layout_body_injection_site_row
) {
    /**
     * Set again on every bind, so it holds the view from the latest bind, and reading it before
     * the first bind throws.
     */
    lateinit var button: CheckBox

    private var checked = selectedByDefault

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        button = holder.requireView(R.id.button)
        holder.requireView<TextView>(R.id.title).text = injectionSite.title

        // Restores the state held by this item, which starts at selectedByDefault.
        button.isChecked = checked

        holder.itemView().setOnClickListener {
            button.isChecked = !button.isChecked
            // Copies the new state back into the item so that the next bind restores it.
            checked = button.isChecked
        }
    }
}
