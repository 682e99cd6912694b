/*
 * Shows a dialog with a month picker and a year picker and, when its button is pressed, passes the
 * chosen month and year to onMonthYearSelected and then dismisses itself. The pickers' change
 * listeners update two local variables, and the click handler reads them, so the callback sees the
 * values current at the click.
 */
package com.mivonex.hemophilia.utils.dialog

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.mivonex.hemophilia.utils.views.HPDialogButton
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class MonthSelectorPickerDialog(
    private val defaultMonthNumber: Int? = null,
    private val defaultYearNumber: Int? = null,
    private val onMonthYearSelected: (Int, Int) -> Unit
) : BaseDialog() {

    init {
        dismissOnOutsideTouch = true
    }

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.custom_month_year_picker_dialog_layout)
        val okDialogButton: HPDialogButton = view.findViewById(R.id.hpdialog_button)

        val monthPicker: NumberPicker = view.findViewById(R.id.month_picker)
        val yearPicker: NumberPicker = view.findViewById(R.id.year_picker)

        // DateFormatSymbols can return a thirteenth, empty month name, so empty entries are
        // dropped to leave twelve names that match the 0 to 11 range.
        val months = DateFormatSymbols(Locale.getDefault()).months
            .filter { it.isNotEmpty() }
            .toTypedArray()

        monthPicker.minValue = 0
        monthPicker.maxValue = 11
        monthPicker.displayedValues = months

        // Months are zero-based like Calendar.MONTH, in the default given and in the result.
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        monthPicker.value = defaultMonthNumber ?: currentMonth

        // Year picker: the last 20 years up to the current one
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        // For example, when the current year is 2025 the picker offers 2005 through 2025.
        yearPicker.minValue = currentYear - 20
        yearPicker.maxValue = currentYear
        yearPicker.value = defaultYearNumber ?: currentYear

        // These start from the same defaults as the pickers because the listeners fire only when
        // the user moves a picker, so an untouched picker still reports its default.
        var monthNumber = defaultMonthNumber ?: currentMonth
        var yearNumber = defaultYearNumber ?: currentYear

        monthPicker.setOnValueChangedListener { _, _, newVal ->
            monthNumber = newVal
        }

        yearPicker.setOnValueChangedListener { _, _, newVal ->
            yearNumber = newVal
        }

        okDialogButton.setOnClickListener {
            onMonthYearSelected(monthNumber, yearNumber)
            dismiss()
        }

        return view
    }
}
