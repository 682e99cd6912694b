/*
 * Edits a weight value and its unit in one dialog: a filtered text field holds the number and a
 * spinner over the weight_units array holds the unit. prepareWeightUnitsSpinner seeds
 * selectedUnits from initUnits and keeps it updated from spinner selections. The OK button reads
 * both and passes them to the caller before dismissing, while Cancel, Back or an outside tap close
 * without reporting.
 */
package com.mivonex.hemophilia.ui.account.dialog

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.ui.account.fragments.EditAccountNewFragment
import com.mivonex.hemophilia.utils.Colors
import com.mivonex.hemophilia.utils.capitalize
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.mivonex.hemophilia.utils.views.HPDialogButton

class WeightPickerDialog(
    private val initWeight: String,
    private val initUnits: String,
    private val onWeightSelected: (String, String) -> Unit
) : BaseDialog() {
    /**
     * Stays null only until prepareWeightUnitsSpinner runs; OK falls back to initUnits if it is
     * still null.
     */
    private var selectedUnits: String? = null

    init {
        dismissOnOutsideTouch = true
    }

    private val WEIGHT_FILTER = arrayOf<InputFilter>(EditAccountNewFragment.DecimalDigitsInputFilter(1))

    private fun prepareWeightUnitsSpinner(context: Context, unitSpinner: Spinner) {
        val localizedWeightUnits = context.resources.getStringArray(R.array.weight_units).toList()
        // An initUnits not found in the localized array falls back to index 0, so the first unit
        // is shown and recorded.
        val initUnitSelectedIndex = localizedWeightUnits.indexOf(initUnits).let { if (it == -1) 0 else it }
        selectedUnits = localizedWeightUnits[initUnitSelectedIndex]
        ArrayAdapter.createFromResource(
                context,
                R.array.weight_units,
                android.R.layout.simple_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // The adapter is built from the same array as localizedWeightUnits, so spinner
            // positions index that list directly.
            unitSpinner.adapter = adapter
            unitSpinner.setSelection(initUnitSelectedIndex)

            unitSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    (parent?.getChildAt(0) as? TextView)?.setTextColor(Colors[R.color.secondary_text_color])
                    selectedUnits = localizedWeightUnits[position]
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_weight_picker)

        val weightInput = view.findViewById<EditText>(R.id.weight_input)
        val titleText = view.findViewById<TextView>(R.id.dialog_title).also { it.text = context.getString(R.string.weight).capitalize() }
        val unitSpinner = view.findViewById<Spinner>(R.id.weight_units_spinner)
        val okButton = view.findViewById<HPDialogButton>(R.id.pos_button)
        val cancelButton = view.findViewById<HPDialogButton>(R.id.neg_button)
        if (initWeight.isNotEmpty()) weightInput.setText(initWeight)

        prepareWeightUnitsSpinner(context, unitSpinner)

        // Filters are set after the initial text, so initWeight is shown as given rather than run
        // through the filter.
        weightInput.filters = WEIGHT_FILTER

        okButton.setOnClickListener {
            val selectedWeight = weightInput.text.toString().trim()
            // The weight is passed trimmed and may be empty if the field was cleared.
            onWeightSelected.invoke(selectedWeight, selectedUnits ?: initUnits)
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
