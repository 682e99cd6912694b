/*
 * A row for one day of the month shows the day number and an editable dose value. In bind, the row
 * picks one of two palettes, makes a tap on the dots container focus the field, select its text
 * and show the keyboard, and registers a watcher that calls onDoseChanged after each edit. The
 * dose property parses the trimmed text, so it depends on bind having assigned etDose.
 */
package com.mivonex.hemophilia.ui.treatment.adapt

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Colors
import com.mivonex.hemophilia.utils.KeyboardUtil
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class DaysOfMonthDoseRowItem(
    id: Int,
    val dayNumber: Int,
    private val defaultDose: Float? = null,
    private val whiteBackground: Boolean = false,
    private val onDoseChanged: () -> Unit = {},
) : LayoutItem(Item.hash(id), R.layout.item_days_of_month_dose_row) {

    // This field is assigned in bind and read later by the dose getter.
    private lateinit var etDose: EditText

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val rlRoot = holder.requireView<ViewGroup>(R.id.rl_root)
        val tvDay = holder.requireView<TextView>(R.id.tv_day)
        val tvDayText1 = holder.requireView<TextView>(R.id.tv_day_text_1)
        val tvDayText2 = holder.requireView<TextView>(R.id.tv_day_text_2)
        val llDotsContainer = holder.requireView<ViewGroup>(R.id.ll_dots_container)
        etDose = holder.requireView(R.id.et_dose)

        llDotsContainer.setOnClickListener {
            etDose.requestFocus()
            etDose.selectAll()
            KeyboardUtil.show(etDose)
        }

        (etDose.getTag(R.id.et_dose) as? TextWatcher)?.let { etDose.removeTextChangedListener(it) }
        // A defaultDose of 2.5 becomes "2.5", and null clears the field. The previous watcher is
        // removed first and the new one is added only afterward, so filling in the text never
        // calls onDoseChanged. A reused EditText also does not collect duplicate watchers.
        etDose.setText(defaultDose?.toString() ?: "")

        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onDoseChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }
        }
        etDose.addTextChangedListener(watcher)
        // The watcher is stored under the et_dose key so that the next bind of this view can find
        // it and remove it.
        etDose.setTag(R.id.et_dose, watcher)


        tvDay.text = dayNumber.toString()
        // A white background gets dark text with grey captions, and otherwise a primary background
        // gets white text with light grey captions.
        if (whiteBackground) {
            rlRoot.setBackgroundColor(Colors[R.color.colorWhite])
            tvDay.setTextColor(Colors[R.color.colorText])
            etDose.setTextColor(Colors[R.color.colorText])
            tvDayText1.setTextColor(Colors[R.color.colorGreySecond])
            tvDayText2.setTextColor(Colors[R.color.colorGreySecond])
        } else {
            rlRoot.setBackgroundColor(Colors[R.color.colorPrimary])
            tvDay.setTextColor(Colors[R.color.colorWhite])
            etDose.setTextColor(Colors[R.color.colorWhite])
            tvDayText1.setTextColor(Colors[R.color.colorLightGray])
            tvDayText2.setTextColor(Colors[R.color.colorLightGray])
        }
    }

    // The text is trimmed before parsing, so " 3 " yields 3.0 and blank or whitespace-only text
    // yields null.
    val dose: Float?
        get() {
            val trim = etDose.text.toString().trim()
            return if (trim.isNotEmpty()) {
                trim.toFloat()
            } else null
        }
}
