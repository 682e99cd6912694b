/*
 * Lets the user pick one community name from values, filtering the list live from a search field.
 * createView builds the full row list once and restores it whenever the query is cleared; other
 * queries rebuild rows and swap them into the same container via setItems. Picking a row reports
 * the name together with the unfiltered values and closes the dialog.
 */
package com.mivonex.hemophilia.ui.account.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.ui.account.adapt.CommunityNameRow
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.views.BaseDialog
import io.noties.adapt.viewgroup.AdaptViewGroup

class CommunityPickerDialog(
    private val values: List<String>,
    private val currentCommunity: String,
    private val onCommunitySelected: (String, List<String>) -> Unit
) : BaseDialog() {
    init {
        // Outside taps are ignored, so the dialog closes only by picking a row, the X button or
        // Back.
        dismissOnOutsideTouch = false
    }

    private fun isDefaultSelected(item: String) =
        currentCommunity.equals(other = item, ignoreCase = true)

    /**
     * Forwards values unchanged, not the filtered results, so the caller always receives the full
     * list.
     */
    private fun onCommunitySelected(item: String) = item.run {
        onCommunitySelected.invoke(item, values)
        dismiss()
    }

    /**
     * Old rows are removed first, then a fresh AdaptViewGroup is bound to the container on every
     * call.
     */
    private fun setItems(view: View, rows: List<CommunityNameRow>) {
        val container = view.findViewById<ViewGroup>(R.id.dialog_container)
        container.removeAllViews()

        AdaptViewGroup.init(container).setItems(rows)
    }

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_community_select)
        view.findViewById<View>(R.id.x_button).setOnClickListener { dismiss() }

        val items = values.mapIndexed { i, it -> CommunityNameRow(i, it, isDefaultSelected(it), ::onCommunitySelected) }
        setItems(view, items)

        val searchInput = view.findViewById<EditText>(R.id.search_input)
        val searchClear = view.findViewById<View>(R.id.search_clear)

        searchClear.setOnClickListener {
            searchInput.setText(null as String?)
        }

        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // The query is trimmed, but the length check below uses the raw text, so " a"
                // (length 2) filters by "a", while a single typed character leaves the current
                // list unchanged.
                val q = s.toString().trim()

                when {
                    q.isEmpty() -> {
                        searchClear.visibility = View.GONE
                        setItems(view, items)
                    }
                    s != null && s.length >= 2 -> {
                        searchClear.visibility = View.VISIBLE
                        val results = values.filter { it.contains(other = q, ignoreCase = true) }
                        val resultRows = results.mapIndexed { i, it ->
                            CommunityNameRow(i, it, isDefaultSelected(it), ::onCommunitySelected)
                        }
                        when {
                            resultRows.isEmpty() -> {
                                // When nothing matches, a placeholder row is shown with an empty
                                // click handler and no selection.
                                val item = CommunityNameRow(0, Strings[R.string.community_no_results], false) { }
                                setItems(view, listOf(item))
                            }
                            else -> setItems(view, resultRows)
                        }
                    }
                }
            }
        })

        return view
    }

    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}
