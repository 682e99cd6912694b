/*
 * List row showing a category name next to its percentage, with an optional divider. The
 * percentage is formatted by toIntIfDecimalZero before "%" is appended.
 */
package com.mivonex.hemophilia.ui.physical.adapt

import android.view.View
import android.widget.TextView

import com.mivonex.hemophilia.R

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

import kotlin.math.roundToInt

class PARowPercentageItem(
    id: Int,
    val category: String,
    val percentageText: Float,
    val hideDivider: Boolean = false
) : LayoutItem(Item.hash(id), R.layout.item_pa_percentage_row) {

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        val tvCategory = holder.requireView<TextView>(R.id.tv_name)
        val tvPercentage = holder.requireView<TextView>(R.id.tv_percentage)
        var divider = holder.requireView<View>(R.id.divider)

        tvCategory.text = category
        // 40.0f shows as "40%", and 33.333f shows as "33.33%".
        tvPercentage.text = percentageText.toIntIfDecimalZero().toString() + "%"

        // Both branches set visibility, so a reused view never keeps a divider state from an
        // earlier binding.
        if (hideDivider) {
            divider.visibility = View.GONE
        } else {
            divider.visibility = View.VISIBLE
        }
    }

    /**
     * Whole values become Int so no ".0" is printed. Other values are rounded to two decimals,
     * e.g. 33.333f × 100 = 3333.3, which rounds to 3333 and gives 33.33.
     */
    fun Float.toIntIfDecimalZero(): Number {
        // `this % 1` is zero exactly when the float has no fractional part.
        return if (this % 1 == 0.0f) {
            this.toInt()
        } else {
            (this * 100).roundToInt() / 100.0f
        }
    }
}
