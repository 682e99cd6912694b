/*
 * Lets the user pick one physical activity type from a list sorted by title, with a search field,
 * and returns the choice through onActivitySelected only when accept is pressed. The choice is
 * kept in selectedActivity, which starts at the value passed in. Row clicks update it and restyle
 * the rows, while each search rebuilds the row list through setItems, which replaces adapt. Cancel
 * closes the dialog without calling back. On start and on stop the dialog reports to the listener
 * which dialog is open.
 */
package com.mivonex.hemophilia.ui.bleed.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.physical.PhysicalActivityType
import com.mivonex.hemophilia.ui.bleed.adapt.BleedInjuryActivityRow
import com.mivonex.hemophilia.utils.removeAccents
import com.mivonex.hemophilia.utils.views.BaseDialog

import io.noties.adapt.viewgroup.AdaptViewGroup

class BleedInjuryActivityDialog(
    private val parentDialog: BaseDialog?,
    private val currentActivityType: PhysicalActivityType?,
    private val onActivitySelected: (PhysicalActivityType?) -> Unit,
    private val dialogOpenedListener: DialogOpenedListener?,
    ) : BaseDialog() {

    /**
     * Holds the adapter of the rows now on screen; setItems replaces it on each search, so click
     * handling reads the rows from the most recent rebuild.
     */
    lateinit var adapt: AdaptViewGroup
    private var selectedActivity: PhysicalActivityType? = currentActivityType

    init {
        // Touches outside the dialog leave it open.
        dismissOnOutsideTouch = false
    }

    /**
     * Rows are numbered from 0 in title order, and each is wired to onActivityClicked.
     */
    private fun getActivities() = PhysicalActivityType.entries.sortedBy { it.title }
        .mapIndexed { index, bleedPartListItem ->
            BleedInjuryActivityRow(
                index,
                bleedPartListItem,
                ::onActivityClicked
            )
        }

    /**
     * Every row's selected style is cleared before the match is highlighted, so at most one row
     * looks selected; if the clicked activity is not among the rows shown, none is highlighted.
     */
    private fun onActivityClicked(activity: PhysicalActivityType) {
        if (activity != selectedActivity) {
            selectedActivity = activity
        }
        val items = adapt.items().filterIsInstance<BleedInjuryActivityRow>()
        items.forEach { it.changeToUnSelectedStyle() }
        items.firstOrNull { it.activity == activity }?.changeToSelectedStyle()
    }

    /**
     * Unlike onActivityClicked, this adds the selected style without clearing it from other rows.
     */
    private fun selectByDefault(selectedActivityByDefault: PhysicalActivityType) {
        val items = adapt.items().filterIsInstance<BleedInjuryActivityRow>()
        items.firstOrNull { it.activity == selectedActivityByDefault }?.changeToSelectedStyle()
    }

    private fun setItems(
        dialogView: View,
        items: List<BleedInjuryActivityRow>,
        ) {
        val bleedInjuryContainer = dialogView.findViewById<ViewGroup>(R.id.bleedPartsListContainer)
        // The container is emptied and a new adapter is bound each time, so earlier rows and their
        // styles are discarded.
        bleedInjuryContainer.removeAllViews()
        adapt = AdaptViewGroup.init(bleedInjuryContainer)
        adapt.setItems(items)
        // The highlight is put back on the rebuilt rows only when the selection is not null and
        // differs from the activity passed in at construction.
        if (this.selectedActivity != currentActivityType) {
            if (selectedActivity != null) {
                selectByDefault(selectedActivity!!)
            }
        }
    }

    override fun createView(context: Context): View {

        val dialogView = inflate(context, R.layout.dialog_bleed_injury_activity)

        val searchInputEditText = dialogView.findViewById<EditText>(R.id.searchInputEditText)
        val searchClear = dialogView.findViewById<ImageView>(R.id.searchClear)
        val acceptAction = dialogView.findViewById<TextView>(R.id.acceptAction)
        val cancelAction = dialogView.findViewById<TextView>(R.id.cancelAction)

        val bleedInjuryActivityListContainer =
            dialogView.findViewById<LinearLayout>(R.id.bleedPartsListContainer)

        cancelAction.setOnClickListener {
            dismiss()
        }

        acceptAction.setOnClickListener {
            onActivitySelected.invoke(selectedActivity)
            dismiss()
        }

        adapt = AdaptViewGroup.init(bleedInjuryActivityListContainer)
        val items = getActivities()
        adapt.setItems(items)
        // The activity passed in is highlighted on first display; selectedActivity already holds
        // it from construction.
        if (currentActivityType != null) {

            selectByDefault(currentActivityType)
        }

        searchInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No necesitamos implementar esto
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No necesitamos implementar esto
            }

            override fun afterTextChanged(s: Editable?) {
                // Titles go through the same removeAccents call before a case-insensitive
                // substring test.
                val search = s.toString().trim().removeAccents()
                if (search.isEmpty()) {
                    searchClear.visibility = View.GONE
                    setItems(dialogView, items)
                } else if (s != null && s.length >= 2) {
                    searchClear.visibility = View.VISIBLE
                    val filteredItems = items.filter {
                        it.activity.title.removeAccents().contains(search, ignoreCase = true)
                    }
                    val bleedPartListItemRows =
                        filteredItems.mapIndexed { index, bleedPartListItem ->
                            BleedInjuryActivityRow(
                                index,
                                bleedPartListItem.activity,
                                ::onActivityClicked
                            )
                        }
                    // When nothing matches, a single OTHER row is shown instead of an empty list.
                    if (bleedPartListItemRows.isEmpty()) {
                        setItems(dialogView,
                            listOf(
                                BleedInjuryActivityRow(
                                    0,
                                    PhysicalActivityType.OTHER,
                                    ::onActivityClicked
                                )
                            )
                        )
                    } else {
                        setItems(dialogView, bleedPartListItemRows)
                    }
                }
            }
        })

        searchClear.setOnClickListener {
            // Setting the text also fires afterTextChanged with empty input, which already
            // restores the full list; the calls below repeat that.
            searchInputEditText.setText(null)
            searchClear.visibility = View.GONE
            setItems(dialogView, items)
        }
        return dialogView
    }

    override fun onStart() {
        super.onStart()
        // Each start reports this dialog to the listener as the open one.
        dialogOpenedListener?.onDialogOpenedListener(this@BleedInjuryActivityDialog)
    }

    override fun onStop() {
        super.onStop()
        // On stop the parent dialog is reported instead, or this dialog when no parent was given.
        dialogOpenedListener?.onDialogOpenedListener(parentDialog ?: this@BleedInjuryActivityDialog)
    }
}
