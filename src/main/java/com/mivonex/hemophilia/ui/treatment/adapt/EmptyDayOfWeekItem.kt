package com.mivonex.hemophilia.ui.treatment.adapt

import com.mivonex.hemophilia.R
import io.noties.adapt.Item
import io.noties.adapt.c_2
import io.noties.adapt.f_2

/**
 * Blank cell that fills the fifth week row after day 31.
 */
class EmptyDayOfWeekItem(val id: Int) : f_2(Item.hash(id), R.layout.item_empty_day_of_week) {

    override fun bind(holder: c_2) {
        super.bind(holder)
    }
}
