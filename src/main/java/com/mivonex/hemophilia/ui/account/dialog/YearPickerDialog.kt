/*
 * Edits a year in a numeric field whose filters reject anything but digits forming a value no
 * later than the current year. Any initYear other than the default placeholder string is
 * prefilled. OK passes the trimmed text, possibly empty, to the caller and dismisses.
 */
package com.mivonex.hemophilia.ui.account.dialog

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.mivonex.hemophilia.utils.views.HPDialogButton
import org.joda.time.DateTime

class YearPickerDialog(
    private val initYear: String,
    private val onYearSelected: (String) -> Unit
) : BaseDialog() {

    init {
        dismissOnOutsideTouch = true
    }

    /**
     * Returning null accepts the edit, and returning an empty string drops it. The candidate text
     * is rebuilt from dest with source spliced over dstart..dend; for example, typing 9 into "999"
     * gives "9999", which exceeds the current year and is rejected.
     */
    private val YEAR_FILTER = InputFilter { source, start, end, dest, dstart, dend ->
        if (TextUtils.isDigitsOnly(source.toString())) {
            val destStr = dest.toString()
            val input = destStr.substring(0, dstart) + source.subSequence(start, end) + destStr.substring(dend)
            // Deleting every character leaves an empty result, which is accepted so the field can
            // be cleared.
            if (input.isEmpty()) return@InputFilter null

            try {
                val number: Int = input.toInt()
                val currentYear = DateTime.now().year
                if (number > currentYear) return@InputFilter ""
            } catch (nfe: NumberFormatException) {
                return@InputFilter ""
            }
            return@InputFilter null
        } else {
            return@InputFilter ""
        }
    }

    private val YEAR_INPUT_FILTERS = arrayOf<InputFilter>(
            InputFilter.LengthFilter(4), YEAR_FILTER
    )

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_year_picker)

        val yearInput = view.findViewById<EditText>(R.id.year_input)
        val okButton = view.findViewById<HPDialogButton>(R.id.pos_button)
        val cancelButton = view.findViewById<HPDialogButton>(R.id.neg_button)
        if (initYear.isNotEmpty() && initYear != context.getString(R.string.hp_default_input_value)) {
            yearInput.setText(initYear)
        }
        yearInput.filters = YEAR_INPUT_FILTERS

        okButton.setOnClickListener {
            val selected = yearInput.text.toString().trim()
            onYearSelected.invoke(selected)
            dismiss()
        }

        cancelButton.setOnClickListener { dismiss() }

        return view
    }

    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}
