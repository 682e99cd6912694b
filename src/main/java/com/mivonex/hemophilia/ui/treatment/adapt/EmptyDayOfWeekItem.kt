/*
 * A blank placeholder cell pads a calendar week row. Its bind adds nothing beyond LayoutItem's
 * default.
 */
package com.mivonex.hemophilia.ui.treatment.adapt

import com.mivonex.hemophilia.R
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class EmptyDayOfWeekItem(val id: Int) : LayoutItem(Item.hash(id), R.layout.item_empty_day_of_week) {

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
    }
}
