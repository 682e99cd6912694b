/*
 * A single calendar day cell shows its number in a circle and toggles a selected state when
 * tapped. Each toggle recolors the circle and the text, then notifies the owner through
 * onDaySelected. Days 29 to 31 open EndOfMonthDialog before they can be selected, but they
 * deselect directly. The views are lateinit fields filled in bind, so changeState and onDayClicked
 * depend on bind having run first.
 */
package com.mivonex.hemophilia.ui.treatment.adapt

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.ui.treatment.dialog.EndOfMonthDialog
import com.mivonex.hemophilia.utils.Colors
import com.mivonex.hemophilia.utils.getActivity
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class CalendarDayOfWeekRowItem(
    val dayNumber: Int,
    private val defaultSelected: Boolean = false,
    private val whiteBackground: Boolean = false,
    private val onDaySelected: () -> Unit = {},
) : LayoutItem(Item.hash(dayNumber), R.layout.item_calendar_day_row) {

    private lateinit var tvText: TextView
    private lateinit var ivCircle: ImageView

    // Each bind resets this to defaultSelected, and CalendarWeekRowItem reads it when it builds
    // selectedDays.
    var selected = false

    // Last days of the month need a confirmation before being selected
    private var listOfSpecialDays = listOf(29, 30, 31)

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        tvText = holder.requireView(R.id.tv_text)
        ivCircle = holder.requireView(R.id.iv_circle)

        tvText.text = dayNumber.toString()
        // The state must be set before changeState so that the first colors match defaultSelected.
        selected = defaultSelected
        changeState()

        if (!listOfSpecialDays.contains(dayNumber)) {
            ivCircle.setOnClickListener { onDayClicked() }
        } else {
            // The dialog receives onDayClicked as its callback, so an unselected day such as 30
            // toggles only if the dialog invokes that lambda.
            ivCircle.setOnClickListener {
                if (selected) {
                    onDayClicked()
                } else {
                    EndOfMonthDialog { onDayClicked() }.show(ivCircle.getActivity())
                }
            }
        }
    }

    // There are four palettes: selected on white is a primary circle with white text, and selected
    // otherwise is a white circle with primary text. Unselected uses a dark primary or grey
    // circle.
    private fun changeState() {
        if (selected) {
            ivCircle.imageTintList = if (whiteBackground) {
                ColorStateList.valueOf(Colors[R.color.colorPrimary])
            } else {
                ColorStateList.valueOf(Colors[R.color.colorWhite])
            }
            tvText.setTextColor(if (whiteBackground) {
                Colors[R.color.colorWhite]
            } else Colors[R.color.colorPrimary])
        } else {
            ivCircle.imageTintList = if (whiteBackground) {
                ColorStateList.valueOf(Colors[R.color.colorPrimaryDark])
            } else {
                ColorStateList.valueOf(Colors[R.color.colorGrey])
            }
            tvText.setTextColor(if (whiteBackground) {
                Colors[R.color.colorText]
            } else Colors[R.color.colorWhite])
        }
    }

    // The flag flips before the recolor and the callback, so the owner already sees the new value
    // of selected.
    private fun onDayClicked() {
        selected = !selected
        changeState()
        onDaySelected()
    }
}
