/*
 * Shows a searchable list of medication names and, when one is tapped, reports that name and the
 * current search text to the callback, then closes. createView inflates the layout, builds the
 * full row list and attaches a text watcher that rebuilds the rows through setItems after every
 * edit. The search box field is assigned inside createView, so the selection handler depends on
 * createView having run first.
 */
package com.mivonex.hemophilia.ui.treatment.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.ui.base.text
import com.mivonex.hemophilia.ui.treatment.adapt.MedicationNameRow
import com.mivonex.hemophilia.utils.KeyboardUtil
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.views.BaseDialog
import io.noties.adapt.viewgroup.AdaptViewGroup

class MedicationSearchDialog(
    private val values: List<String>,
    private val currentMedication: String,
    private val onMedicationSelected: (String, String) -> Unit,
) : BaseDialog() {
    private lateinit var medicationSearch: EditText

    init {
        // Touches outside the dialog do not close it, so it closes through the back button, a back
        // press or a selection.
        dismissOnOutsideTouch = false
    }

    /**
     * The comparison ignores case, so "factor viii" marks the row "Factor VIII" as the current
     * choice.
     */
    private fun isDefaultSelected(value: String) = currentMedication.equals(value, true)

    private fun onMedicationSelected(medication: String) {
        // The search text is read at the moment of the tap, so the caller also receives whatever
        // the user had typed.
        onMedicationSelected(medication, medicationSearch.text())
        dismiss()
    }

    override fun createView(context: Context): View {
        val root = inflate(context, R.layout.dialog_med_search)
        root.findViewById<View>(R.id.medicationDoseSchedulerBackButton).setOnClickListener { dismiss() }
        // Row indices follow each name's position in values.
        val originList = values.mapIndexed() { i, v ->
            MedicationNameRow(i, v, isDefaultSelected(v), this::onMedicationSelected)
        }
        setItems(root, originList)
        medicationSearch = root.findViewById(R.id.medicationDoseSchedulerSearchBox)
        // Clearing sets the text to null, which fires the watcher; the empty term then hides this
        // button and restores the full list.
        val searchClear = root.findViewById<View>(R.id.btn_clear_name).apply {
            setOnClickListener {
                medicationSearch.setText(null)
            }
        }
        medicationSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Blank input such as "   " trims to empty and restores the full list.
                val searchTerm = s.toString().trim()
                // The length check runs on the untrimmed text, so " a" (length 2) filters by "a",
                // while a single typed character matches neither branch and leaves the list
                // unchanged.
                if (searchTerm.isEmpty()) {
                    searchClear.visibility = View.GONE
                    setItems(root, originList)
                } else if (s != null && s.length >= 2) {
                    // Filtering starts only once at least two characters are typed
                    searchClear.visibility = View.VISIBLE
                    // Filtered rows are re-indexed from 0; for values [A, Bx, Cx] and term "x" the
                    // rows are (0, Bx) and (1, Cx).
                    val result = values.filter { it.contains(searchTerm, true) }.mapIndexed { i, v ->
                        MedicationNameRow(i, v, isDefaultSelected(v), this@MedicationSearchDialog::onMedicationSelected)
                    }
                    // When nothing matches, a single unselected placeholder row shows the
                    // empty-search text, and its click handler does nothing.
                    if (result.isEmpty()) {
                        setItems(
                            root,
                            listOf(
                                MedicationNameRow(
                                    0,
                                    Strings.get(R.string.emptysearch),
                                    false,
                                    { }
                                )
                            )
                        )
                    } else {
                        setItems(root, result)
                    }
                }
            }
        })
        // Selecting all existing text means the first keystroke replaces it.
        medicationSearch.apply {
            requestFocus()
            selectAll()
        }

        KeyboardUtil.showInDialog(medicationSearch)

        return root
    }

    /**
     * Existing children are removed before the container is re-initialised, so each call starts
     * from an empty container and shows only the new rows.
     */
    private fun setItems(root: View, items: List<MedicationNameRow>) {
        val recyclerView: ViewGroup = root.findViewById(R.id.recyclerView)
        recyclerView.removeAllViews()
        AdaptViewGroup.init(recyclerView).setItems(items)
    }

    /**
     * A back press closes the dialog without calling the selection callback.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

}
