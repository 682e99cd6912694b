package com.mivonex.hemophilia.ui.injectionSite.adapt

import android.widget.CheckBox
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.BodyInjectionSite

import io.noties.adapt.Item
import io.noties.adapt.c_2
import io.noties.adapt.f_2

class BodyInjectionSiteRowItem(
    i: Int,
    val injectionSite: BodyInjectionSite,
    private val selectedByDefault: Boolean
) : f_2(
    Item.hash(i),
    R.layout.layout_body_injection_site_row
) {
    /**
     * Assigned on each bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var button: CheckBox

    override fun bind(holder: c_2) {
        super.bind(holder)

        button = holder.d(R.id.button)
        holder.d<TextView>(R.id.title).text = injectionSite.title

        // This only ever checks the box. When false, the checkbox keeps whatever state it already
        // has.
        if(selectedByDefault){
            button.isChecked = true
        }

        // Each click flips the current checked state.
        holder.b().setOnClickListener {
            button.isChecked = !button.isChecked
        }
    }
}
