/*
 * A calendar week row fills a horizontal AdaptViewGroup with day cells for one of five rows of a
 * 31-day month. Ids 0 to 3 hold seven consecutive days, id 4 holds days 29 to 31 plus four empty
 * cells, and any other id holds nothing. The selectedDays property reads adapt, so it depends on
 * bind having run.
 */
package com.mivonex.hemophilia.ui.treatment.adapt

import android.view.ViewGroup
import com.mivonex.hemophilia.R
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem
import io.noties.adapt.viewgroup.AdaptViewGroup

class CalendarWeekRowItem(
    val id: Int,
    private val defaultDaysSelected: List<Int> = emptyList(),
    private val whiteBackground: Boolean = false,
    private val onDaySelected: () -> Unit = {},
) : LayoutItem(Item.hash(id), R.layout.item_calendar_week_row) {

    lateinit var adapt: AdaptViewGroup

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val llDaysRow = holder.requireView<ViewGroup>(R.id.ll_days_row)

        val startIndex = getStartIndex()
        adapt = AdaptViewGroup.init(llDaysRow)
        if (startIndex != null) {
            // For id 2 the start is 15, so the row holds days 15 to 21. Each day is preselected
            // when defaultDaysSelected contains it.
            val newItems = (startIndex..(startIndex + 6)).map { dayNumber ->
                CalendarDayOfWeekRowItem(dayNumber, defaultDaysSelected.contains(dayNumber), whiteBackground, onDaySelected)
            }
            adapt.setItems(newItems)
        } else if (id == 4) {
            // Fifth row: days 29-31 followed by empty cells
            val newItems = listOf(
                CalendarDayOfWeekRowItem(29, defaultDaysSelected.contains(29), whiteBackground, onDaySelected),
                CalendarDayOfWeekRowItem(30, defaultDaysSelected.contains(30), whiteBackground, onDaySelected),
                CalendarDayOfWeekRowItem(31, defaultDaysSelected.contains(31), whiteBackground, onDaySelected),
                EmptyDayOfWeekItem(0),
                EmptyDayOfWeekItem(1),
                EmptyDayOfWeekItem(2),
                EmptyDayOfWeekItem(3),
            )
            adapt.setItems(newItems)
        } else {
            adapt.setItems(emptyList())
        }
    }

    // The start day equals id times 7 plus 1 for ids 0 to 3, and null sends id 4 and beyond to the
    // branches in bind.
    private fun getStartIndex(): Int? = when (id) {
        0 -> 1
        1 -> 8
        2 -> 15
        3 -> 22
        else -> null
    }

    // filterIsInstance drops the EmptyDayOfWeekItem cells, and the result keeps the row's order.
    // For example, with days 8 and 10 selected the result is [8, 10].
    val selectedDays: List<Int> get() {
        return adapt.items().filterIsInstance<CalendarDayOfWeekRowItem>()
            .filter { it.selected }
            .map { it.dayNumber }
    }
}
